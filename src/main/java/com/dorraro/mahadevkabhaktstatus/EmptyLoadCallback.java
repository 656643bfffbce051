package com.dorraro.mahadevkabhaktstatus;

/**
 * Both callbacks do nothing, and the StartingActivity argument is not stored.
 */
class EmptyLoadCallback implements d.g.a.j {

	EmptyLoadCallback(StartingActivity sa) {
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void a() {
	}
	
	

}
