// Stand-in for MPAndroidChart's legend; the app only switches it off, and this chart does not
// draw one.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
