// Stand-in for JcPlayer (com.example.jean.jcplayer), which no registry here serves: the type of
// the player's event listener. The app passes none, so it declares no events.
package com.example.jean.jcplayer.general;

/**
 * Declares no callbacks, unlike JcPlayer's listener, which declares playback events.
 */
public interface JcPlayerManagerListener {
}
