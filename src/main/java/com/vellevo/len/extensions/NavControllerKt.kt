/*
 * Navigates only when the current destination has an action with the given id. A destination
 * without that action, or no current destination at all, makes the call do nothing instead of
 * throwing. The overloads take either a raw action id with optional arguments and options, or
 * NavDirections with or without fragment navigator extras.
 */
package com.vellevo.len.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator

fun NavController.navigateSafe(
    destinationId: Int,
    args: Bundle? = null
) {
    if (currentDestination != null && currentDestination?.getAction(destinationId) != null)
        navigate(destinationId, args)
}

fun NavController.navigateSafe(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions
) {
    if (currentDestination != null && currentDestination?.getAction(destinationId) != null)
        navigate(destinationId, args, navOptions)
}

fun NavController.navigateSafe(
    direction: NavDirections,
    navigatorExtras: FragmentNavigator.Extras
) {
    if (currentDestination != null && currentDestination!!.getAction(direction.actionId) != null)
        // The null third argument means no NavOptions are applied.
        navigate(direction.actionId, direction.arguments, null, navigatorExtras)
}

fun NavController.navigateSafe(
    direction: NavDirections
) {
    if (currentDestination != null && currentDestination!!.getAction(direction.actionId) != null)
        navigate(direction.actionId, direction.arguments)
}
