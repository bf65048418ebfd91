/*
 * Declares a class with no members or constructor parameters.
 */
package com.zalririx.oldtravel.ui.model

class DravaTraUiModelMapper
