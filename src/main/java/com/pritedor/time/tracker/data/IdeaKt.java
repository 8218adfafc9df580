/*
 * Converts a SerializedIdea into an Idea. The name and description resource names are resolved to
 * strings of the app's package through the Context, and the goal, period, unit and note settings
 * are copied over unchanged.
 */
package com.pritedor.time.tracker.data;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/** Extension method to {@link SerializedIdea}. */
public final class IdeaKt {

  /**
   * Called by AlreNorKt.toAlreNor for each decoded idea asset. If either resource name is unknown,
   * its id is 0 and getString throws, so no Idea is built with missing text.
   */
  public static final Idea toIdea(SerializedIdea serializedIdea, Context context) {
    String name = serializedIdea.getNameResourceName();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(name, "resName");
    String defType = "string";
    Intrinsics.checkNotNullParameter(defType, "defType");
    String string = context.getString(context.getResources().getIdentifier(name, defType, context.getPackageName()));
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(Resour…eResourceName, \"string\"))");

    String descriptionResourceName = serializedIdea.getDescriptionResourceName();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(descriptionResourceName, "resName");
    String defType2 = "string";
    Intrinsics.checkNotNullParameter(defType2, "defType");
    String string2 = context.getString(context.getResources().getIdentifier(descriptionResourceName, defType2, context.getPackageName()));
    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(Resour…nResourceName, \"string\"))");

    Habit.BuildOrQuit buildOrQuit = serializedIdea.getBuildOrQuit();
    Habit.GoalType goalType = serializedIdea.getGoalType();
    long goalValue = serializedIdea.getGoalValue();
    long goalDurationInMinutes = serializedIdea.getGoalDurationInMinutes();
    Habit.Period period = serializedIdea.getPeriod();
    boolean useCustomUnit = serializedIdea.getUseCustomUnit();
    String customUnit= serializedIdea.getCustomUnit();
    Habit.AutoNote autoNote = serializedIdea.getAutoNote();
    // Argument order matters: both strings come first, then the settings in the order they were
    // read.
    Idea  idea = new Idea(string, string2, buildOrQuit, goalType, goalValue, goalDurationInMinutes, period, useCustomUnit, customUnit, autoNote);
    return idea;
  }
}
