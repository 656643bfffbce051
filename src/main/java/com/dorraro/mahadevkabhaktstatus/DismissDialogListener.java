/*
 * Dialog button listener that dismisses whichever dialog was clicked; the StartingActivity
 * constructor argument is ignored.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener{

	DismissDialogListener(StartingActivity sa){
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
