package app.payment10;

import androidx.lifecycle.H_2;
import androidx.lifecycle.ViewModel;

public final class PaymentViewModel2 extends ViewModel {
    /**
     * Final, so every user of this view model shares one H_2 for its whole life.
     */
    public final H_2 events = new H_2();

    public PaymentViewModel2() {
        super();
    }
}
