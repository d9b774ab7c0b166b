/*
 * Satisfies d_2's reader callback by handing the JsonReader to its static a method and returning
 * the result.
 */
package app.json;

import android.util.JsonReader;

import com.google.android.gms.common.util.BiConsumer;

import O6.d_2;

public final class JsonReaderAdapter implements d_2.a_2, BiConsumer {
   @Override
   public Object a(JsonReader reader) {
      return d_2.a(reader);
   }
}
