/*
 * Reads a Lottie JSON value as a PointF whose coordinates are multiplied by scale.
 */
package app.lottie.point;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class PointParser implements ValueParser {
  public static final PointParser instance = new PointParser();

  @Override public final Object parse(JsonReader reader, float scale) throws IOException {

    JsonReader.Token token = reader.peek();
    // Arrays and objects are both handed to PointJsonUtils.readPoint.
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return PointJsonUtils.readPoint(reader, scale);
    }

    if (token == JsonReader.Token.BEGIN_OBJECT) {
      return PointJsonUtils.readPoint(reader, scale);
    }

    if (token == JsonReader.Token.NUMBER) {
      // Two consecutive numbers become x and y. For example, 3 and 4 with scale 2 give (6, 8).
      PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.e()) {
        reader.n();
      }
      return point;
    }

    // Any other token, such as a string, boolean or null, is rejected.
    throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
  }
}
