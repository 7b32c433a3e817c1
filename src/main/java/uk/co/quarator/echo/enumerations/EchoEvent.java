/*
 * Event types whose toString gives a short string name, such as avPlay for PLAY or view for VIEW.
 * No reverse lookup is provided.
 */
package uk.co.quarator.echo.enumerations;

public enum EchoEvent {
	END ("avEnd"),
 	PLAY ("avPlay"),
	PAUSE ("avPause"),
	REWIND ("avRW"),
	FASTFORWARD ("avFF"),
	SEEK ("avSeek"),
	VIEW("view"),
	AVUSERACTION ("avUserAct"),
	USERACTION ("userAct");

	private final String stringValue;
	EchoEvent(final String stringValue){
		this.stringValue = stringValue;
	}

	public String toString() {
		return stringValue;
	}

}
