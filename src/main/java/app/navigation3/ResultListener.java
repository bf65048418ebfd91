/*
 * Screen component that accepts a callback for delivering results.
 */
package app.navigation3;

import callbacks.ResultCallback;
import core.Component;
import screens.ScreenComponent;

public interface ResultListener extends Component, ScreenComponent {
  void onResult(ResultCallback callback);
}
