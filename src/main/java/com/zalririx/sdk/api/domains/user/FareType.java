package com.zalririx.sdk.api.domains.user;

import com.zalririx.sdk.internal.utils.EnumLookup;

import java.util.Map;

@SuppressWarnings("WeakerAccess")
public enum FareType {

  FULL("0"),
  HALF("1");

  /**
   * This index is built once, at class initialisation, from every constant.
   */
  private static Map<String, FareType> names = EnumLookup.buildIndex(FareType.values());

  private String name;

  FareType(String name) {
    this.name = name;
  }

  /**
   * Lookup a FareType by its name
   * @param name the name
   * @return the {@link FareType} for this name
   */
  public static FareType of(String name) {
    return EnumLookup.lookup(names, name);
  }

  @Override
  public String toString() {
    // This returns the code "0" or "1", not the constant name. Use name() to get the identifier.
    return name;
  }
}
