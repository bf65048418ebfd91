/*
 * Combines the base view with four view interfaces into one screen contract. It exposes a Flow
 * controller, a layout, visibility, a filter and a listener setter, and three show methods that
 * take callbacks. clear and updateItems change the items shown.
 */
package app.screen;

import app.view.ViewBehavior;
import app.view.ViewFeature;
import app.view.ViewRole;
import app.view.ViewTrait;

import kotlinx.coroutines.flow.Flow;

import app.layout.ScreenLayout;

import app.function.Callback;

import app.control.Filter;
import app.control.Listener;

import app.base.BaseView;

import java.util.List;

public interface ScreenView extends BaseView, ViewTrait, ViewFeature, ViewBehavior, ViewRole {
  void clear();

  Flow getController();

  ScreenLayout getLayout();

  boolean isVisible();

  void setFilter(Filter filter);

  void setListener(Listener listener);

  void showDeparture(Callback callback);

  void showRoute(Callback callback);

  void showStops(Callback callback);

  /**
   * The List is raw, so its element type is not checked here.
   */
  void updateItems(List list);
}
