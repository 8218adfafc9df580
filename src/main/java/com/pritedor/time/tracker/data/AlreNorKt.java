/*
 * Turns a SerializedAlreNor into an AlreNor by resolving its resource names against the given
 * Context and loading each idea from a JSON asset. For each idea file name, ".json" is appended,
 * the asset is read into a string, decoded with the default kotlinx Json into a SerializedIdea,
 * and passed to IdeaKt.toIdea. Ideas keep the order of their names. The first asset that cannot be
 * opened or read stops the whole conversion with a SecondaryException.
 */
package com.pritedor.time.tracker.data;

import android.content.Context;
import android.graphics.Color;

import errors.AppException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

/** Extension method to {@link SerializedAlreNor}. */
public final class AlreNorKt {

  /**
   * Builds an AlreNor from its serialized form: the name becomes a string resource, the
   * drawable name a drawable id, the color an int, and each idea file name becomes an Idea, in the
   * same order.
   */
  public static final AlreNor toAlreNor(SerializedAlreNor serializedAlreNor, Context context)
      throws AppException.SecondaryException, IllegalAccessException, InvocationTargetException {
    String name = serializedAlreNor.getNameResourceName();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(name, "resName");
    String defType = "string";
    Intrinsics.checkNotNullParameter(defType, "defType");
    // Looks the name up as a string resource of this app's package. An unknown name gives 0, which
    // getString then rejects with an exception.
    int identifier = context.getResources().getIdentifier(name, defType, context.getPackageName());
    String string = context.getString(identifier);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(Resour…eResourceName, \"string\"))");

    String drawableResourceName = serializedAlreNor.getDrawableResourceName();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(drawableResourceName, "resName");
    String defType2 = "drawable";
    Intrinsics.checkNotNullParameter(defType2, "defType");
    // The drawable id is kept without checking it, so an unknown name silently yields 0.
    int drawableIdentifier = context.getResources().getIdentifier(drawableResourceName, defType2, context.getPackageName());
    // Accepts forms such as "#RRGGBB" or "#AARRGGBB". For example, "#FF0000" gives 0xFFFF0000, and
    // a malformed string throws IllegalArgumentException.
    int color = Color.parseColor(serializedAlreNor.getColor());
    Iterable ideasFileNames = serializedAlreNor.getIdeasFileNames();
    // Sized to the number of names when the iterable is a Collection, otherwise to 10.
    ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(ideasFileNames, 10));

    Iterator iterator = ideasFileNames.iterator();
    while(iterator.hasNext()) {
      String ideaFileName = (String)iterator.next();
      String fileName = ideaFileName;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(fileName, "ideaFileName");

      String content;
      Exception exception;
      block4 : {
        InputStream it;
        StringWriter writer;
        char[] buffer;
        try {
          // Asset names are the idea names plus ".json", so "run" opens the asset "run.json".
          String fileName2 = fileName + ".json";
          Intrinsics.checkNotNullParameter(context, "context");
          Intrinsics.checkNotNullParameter(fileName2, "fileName");
          it = context.getAssets().open(fileName2);
          Intrinsics.checkNotNullExpressionValue(it, "context.assets.open(\"$fileName\")");
          writer = new StringWriter();
          // Text is read in 1024-char chunks. Only the first n chars of each chunk are written,
          // because a read may fill the buffer only partly.
          buffer = new char[1024];
        } catch (Exception e) {
          exception = e;
          // Leaving block4 skips decoding and falls through to the error built below.
          break block4;
        }
        try {
          // The asset stream is closed whether or not reading succeeds.
          try {
            BufferedReader bReader = new BufferedReader(new InputStreamReader(it, "UTF-8"));
            int n;
            while ((n = bReader.read(buffer)) != -1) {
              writer.write(buffer, 0, n);
            }
          } catch (Throwable th) {
            CloseableKt.closeFinally(it, th);
            throw th;
          }
          CloseableKt.closeFinally(it, null);
          content = writer.toString();
        } catch (Exception e) {
          exception = e;
          break block4;
        }

        String json = content;
        Json json2 = Json.Default;
        SerializersModule serializersModule = json2.getSerializersModule();
        // Type of SerializedIdea used to look up its serializer.
        KClass kClass = Reflection.getOrCreateKotlinClass(SerializedIdea.class);
        List emptyList = Collections.emptyList();
        // Decoding errors are not caught here, so they propagate as they are rather than as
        // SecondaryException.
        collection.add(IdeaKt.toIdea((SerializedIdea)json2.decodeFromString(SerializersKt.serializer(serializersModule, new TypeReference(kClass, emptyList, false)), json), context));
        continue;
      }
      // Reached only by breaking out of block4, so exception is always set. The message joins the
      // file name with the cause's message.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("Idea's file ");
      stringBuilder.append(fileName);
      stringBuilder.append(" does not exist\n");
      stringBuilder.append(exception.getMessage());
      throw new AppException.SecondaryException(stringBuilder.toString());
    }

    List ideas = (List)collection;
    return new AlreNor(string, drawableIdentifier, color, ideas);
  }
}
