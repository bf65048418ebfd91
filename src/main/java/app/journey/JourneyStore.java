/*
 * Joins the journey entry point and three component interfaces with listener registration, the
 * current JourneyState and a raw list of records.
 */
package app.journey;

import common.RecordComponent;
import common.SharedComponent;
import common.StateComponent;

import entrypoint.JourneyEntryPoint;

import functions.Function1;

import java.util.List;

import state.JourneyState;

public interface JourneyStore extends JourneyEntryPoint, SharedComponent, StateComponent, RecordComponent {
   void register(Function1 listener);

   JourneyState getCurrentState();

   List getRecords();
}
