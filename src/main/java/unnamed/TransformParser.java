/*
 * Reads a Lottie transform from JSON into an AnimatableTransform, matching each key by its index
 * in propertyNames and sending it to the matching value parser. Index 0 opens a nested object, and
 * inside it index 0 of colorNames yields the anchor point. After reading, static values that hold
 * their defaults are set to null: position or anchor at (0,0), rotation or skew 0, and scale
 * (1,1). The three opacity values are kept exactly as parsed.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TransformParser {
  /**
   * The case numbers in parse are indices into this table, so reordering the table changes which
   * parser each key reaches.
   */
  private static final JsonReader.a propertyNames = JsonReader.a.a("", "", "", "", "", "", "", "", "", "");

  private static final JsonReader.a colorNames = JsonReader.a.a("");

  private TransformParser() {}

  /**
   * Each isDefault check treats null as default. A non-null value counts as default only when it
   * is static and its first keyframe starts at the default, so an animated value is never dropped.
   */
  private static boolean isDefaultPosition(AnimatablePointValue value) {
    return  value == null
            || (value.isStatic()
            &&  ((PointF) ((Keyframe) value.getKeyframes().get(0)).startValue).equals(0, 0));
  }

  /**
   * A SplitPointValue is always kept, even when static, because it is excluded before the keyframe
   * check.
   */
  private static boolean isDefaultSplitPosition(AnimatableValue<PointF, PointF> value) {
    return  value == null
            || (!(value instanceof SplitPointValue) && value.isStatic()
            &&  ((PointF) ((Keyframe) value.getKeyframes().get(0)).startValue).equals(0, 0));
  }

  private static boolean isDefaultRotation(AnimatableFloatValue value) {
    return  value == null
            || (value.isStatic()
            &&  ((Float) ((Keyframe) value.getKeyframes().get(0)).startValue) == 0);
  }

  private static boolean isDefaultScale(AnimatableScaleValue value) {
    return  value == null
            || (value.isStatic()
            &&  ((ScaleValue) ((Keyframe) value.getKeyframes().get(0)).startValue).equals(1, 1));
  }

  private static boolean isDefaultSkew(AnimatableFloatValue value) {
    return  value == null
            || (value.isStatic()
            &&  ((Float) ((Keyframe) value.getKeyframes().get(0)).startValue) == 0);
  }

  private static boolean isDefaultSkewAngle(AnimatableFloatValue value) {
    return  value == null
            || (value.isStatic()
            &&  ((Float) ((Keyframe) value.getKeyframes().get(0)).startValue) == 0);
  }

  public static AnimatableTransform parse(JsonReader parser, com.airbnb.lottie.g composition) throws IOException {
    // The transform is entered only when it begins with an object, and the closing call after the
    // loop runs under the same condition, which keeps the two balanced.
    boolean objectWrapped = parser.p() == JsonReader.Token.BEGIN_OBJECT;
    if (objectWrapped) {
      parser.c();
    }

    AnimatablePointValue anchorPoint = null;
    AnimatableFloatValue rotation = null;
    AnimatableScaleValue scale = null;
    AnimatableFloatValue startOpacity = null;
    AnimatableFloatValue endOpacity = null;
    AnimatableFloatValue skew = null;
    AnimatableFloatValue skewAngle = null;
    AnimatableOpacityValue opacity = null;
    AnimatableValue<PointF, PointF> position = null;
    while (parser.f()) {
      switch (parser.r(propertyNames)) {
        case 0:
          // The inner loop must consume the whole nested object before the closing call that
          // follows it.
          parser.c();
          while (parser.f()) {
            switch (parser.r(colorNames)) {
              case 0:
                anchorPoint = PointValueParser.parsePoint(parser, composition);
                break;
              default:
                // Skip all other properties.
                parser.s();
                parser.t();
            }
          }
          parser.e();
          break;
        case 1:
          position = PointValueParser.parseSplitPoint(parser, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(parser, composition);
          break;
        case 3:
          composition.a("Lottie doesn't support 3D layers.");
          // Falls through: the value is still read as rotation.
        case 4:
          rotation = AnimatableValueParser.parseFloat(parser, composition, false);
          // Rotation always leaves with a usable first keyframe. An empty list gains a keyframe
          // with value 0, and a null first start value is replaced by 0, so isDefaultRotation can
          // safely unbox it. If both rotation keys appear, the later one wins.
          if (rotation.getKeyframes().isEmpty()) {
            rotation.getKeyframes().add(new Keyframe<>(composition, 0f, 0f, null, 0f, composition.f()));
          } else if (((Keyframe) rotation.getKeyframes().get(0)).startValue == null) {
            rotation.getKeyframes().set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, composition.f()));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseOpacity(parser, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(parser, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(parser, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(parser, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(parser, composition, false);
          break;
        default:
          parser.s();
          parser.t();
      }
    }

    if (objectWrapped) {
      parser.e();
    }

    // Static values that hold only their default are treated as absent.
    if (isDefaultPosition(anchorPoint)) {
      anchorPoint = null;
    }
    if (isDefaultSplitPosition(position)) {
      position = null;
    }
    if (isDefaultRotation(rotation)) {
      rotation = null;
    }
    if (isDefaultScale(scale)) {
      scale = null;
    }
    if (isDefaultSkew(skew)) {
      skew = null;
    }
    if (isDefaultSkewAngle(skewAngle)) {
      skewAngle = null;
    }
    // Opacity, startOpacity and endOpacity get no default check and are passed on as read, null if
    // absent.
    return new AnimatableTransform(
        anchorPoint,
        position,
        scale,
        rotation,
        opacity,
        startOpacity,
        endOpacity,
        skew,
        skewAngle);
  }
}
