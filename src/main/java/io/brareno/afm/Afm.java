/*
 * Application class that adds nothing to the behaviour of App.
 */
package io.brareno.afm;

import app.core.App;

public final class Afm extends App {
}
