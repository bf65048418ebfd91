package app.login;

import com.zalririx.androidkit.login.ui.model.LoginStage;

import kotlin.coroutines.Continuation;

public interface LoginStageRepository {

    /**
     * Unlike saveStage and fetchStage, this read takes no Continuation argument.
     */
    LoginStage getStage();

    Object saveStage(LoginStage loginStage, Continuation cont);

    Object fetchStage(Continuation cont);

}
