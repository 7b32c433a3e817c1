/*
 * Holds the message text of a playback error.
 */
package uk.co.quarator.smpan.playercontroller;

public class PlaybackError {
    private String message;

    public PlaybackError(String message){
        this.message = message;
    }

    public String message(){
        return this.message;
    }
}
