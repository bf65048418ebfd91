package com.zalririx.androidkit.model

import app.error2.ErrorMessage

/**
 * Models UI state of main screen
 *
 * @property [mainMenuUiModel] model of the main menu
 * @property [snackBarNotification] error describing the problem
 */
data class MainActivityUiModel constructor(
    val mainMenuUiModel: MainMenuUiModel,
    val snackBarNotification: ErrorMessage? = null
)
