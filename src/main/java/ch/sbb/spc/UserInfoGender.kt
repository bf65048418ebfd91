/*
 * Gender values for UserInfo; UNSPECIFIED serves when none is known.
 */
package ch.sbb.spc

enum class UserInfoGender {
    FEMALE,
    MALE,
    UNSPECIFIED,
}
