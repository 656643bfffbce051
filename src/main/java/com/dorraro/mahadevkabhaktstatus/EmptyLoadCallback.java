/*
 * Picasso callback that ignores both outcomes; its StartingActivity argument is not stored.
 */
package com.dorraro.mahadevkabhaktstatus;

class EmptyLoadCallback implements com.squareup.picasso.Callback {

	EmptyLoadCallback(StartingActivity sa) {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError() {
	}
	
	

}
