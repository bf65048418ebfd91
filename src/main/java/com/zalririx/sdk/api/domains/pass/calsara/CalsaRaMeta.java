/*
 * PassMeta for this variant that declares no properties itself. Its only member is the
 * AutoValue-generated Gson adapter factory.
 */
package com.zalririx.sdk.api.domains.pass.calsara;

import com.zalririx.sdk.api.domains.pass.PassMeta;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CalsaRaMeta implements PassMeta {
   public static TypeAdapter<CalsaRaMeta> typeAdapter(Gson gson) {
      return new $AutoValue_CalsaRaMeta.GsonTypeAdapter(gson);
   }
}
