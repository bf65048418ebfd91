/*
 * Combines the policy, version, logging and naming contracts with access to a ComponentViewModel
 * and a single-argument listener setter.
 */
package app.policy;

import components.Loggable;
import components.Named;
import components.Versioned;

import kotlin.jvm.functions.Function1;

import viewmodel.ComponentViewModel;

import core.PolicyAware;

public interface ComponentHolder extends PolicyAware, Versioned, Loggable, Named {
    ComponentViewModel getViewModel();
    void setListener(Function1 listener);
}
