/*
 * Gson deserializer that picks a layout element or style class from the string in a JSON object's
 * type field and delegates to the deserialization context for that class. Input that is not an
 * object, lacks a type field, has a non-primitive type or names an unknown type yields null. Most
 * cases reuse the context and its registered adapters, but animated images go through a separate
 * Gson.
 */
package talnolor;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class TextStyleDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A null json throws NullPointerException here rather than returning null.
            json.getClass();
            if (json instanceof JsonObject) {
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject.members.containsKey("type")) {
                    JsonElement jsonElement = jsonObject.get("type");
                    jsonElement.getClass();
                    // A type given as an object or array is skipped, so getAsString below only
                    // reads primitives as text; a number 5 becomes "5" and matches no case.
                    if (jsonElement instanceof JsonPrimitive) {
                        switch (jsonObject.get("type").getAsString()) {
                            case "text":
                                return (LayoutSpec) context.deserialize(json, TextElement.class);
                            case "color":
                                return (LayoutSpec) context.deserialize(json, ColorStyle.class);
                            case "gradient_color":
                                return (LayoutSpec) context.deserialize(json, GradientColorStyle.class);
                            case "analog_clock":
                                return (LayoutSpec) context.deserialize(json, AnalogClockElement.class);
                            case "image":
                                return (LayoutSpec) context.deserialize(json, ImageElement.class);
                            case "animated_image":
                                // A fresh GsonBuilder registers ShapeTypeDeserializer for
                                // BaseAnimationConfig, so that type inside the image goes through
                                // that deserializer, while adapters registered on the surrounding
                                // Gson do not apply here.
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(BaseAnimationConfig.class, new ShapeTypeDeserializer());
                                return (LayoutSpec) gsonBuilder.create().fromJson(json, AnimatedImage.class);
                            case "countdown_security_method":
                                return (LayoutSpec) context.deserialize(json, CountdownSecurityElement.class);
                            case "countup_security_method":
                                return (LayoutSpec) context.deserialize(json, CountupSecurityElement.class);
                            case "security_dots":
                                return (LayoutSpec) context.deserialize(json, SecurityDotsConfig.class);
                            case "gyroscope_image":
                                return (LayoutSpec) context.deserialize(json, GyroscopeImageElement.class);
                            // Returns a new InheritStyle without reading any other field of the
                            // object.
                            case "inherit":
                                return new InheritStyle();
                        }
                    }
                }
            }
            return null;
        }
    }
