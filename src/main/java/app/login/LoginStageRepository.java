package app.login;

import com.zalririx.androidkit.login.ui.model.LoginStage;

import ji.d_2;

public interface LoginStageRepository {

    /**
     * Unlike saveStage and fetchStage, this read takes no d_2 argument.
     */
    LoginStage getStage();

    Object saveStage(LoginStage loginStage, d_2 cont);

    Object fetchStage(d_2 cont);

}
