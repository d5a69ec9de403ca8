// Stand-in for the state type of the library com.nightonke:jellytogglebutton, which no registry
// serves; see JellyToggleButton.
package com.nightonke.jellytogglebutton;

public enum State {
    OFF, ON
}
