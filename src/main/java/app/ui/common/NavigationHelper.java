/*
 * Static shortcut that navigates a controller to a destination id with an empty argument bundle
 * and no navigation options.
 */
package app.ui.common;

import android.os.Bundle;

import androidx.navigation.NavController;

public final class NavigationHelper {


    public static void navigateTo(int destination, NavController navController) {
        navController.navigate(destination, new Bundle(), null);
    }

}
