package app.payment10;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PaymentViewModel2 extends ViewModel {
    /**
     * Final, so every user of this view model shares one MutableLiveData for its whole life.
     */
    public final MutableLiveData events = new MutableLiveData();

    public PaymentViewModel2() {
        super();
    }
}
