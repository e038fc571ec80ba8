/*
 * Supplies the XML renderer for CATReportLaunchActiveXCommand. get casts the dialog and delegates
 * to the base renderer, while process only performs the cast, so incoming XML changes nothing on
 * the dialog.
 */
package com.lanvebex.PPRNBJdialog.ActiveX.xml;

import com.lanvebex.PPRNBJdialog.ActiveX.CATReportLaunchActiveXCommand;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.catjdgxml.CATXMLRenderer;
import com.lanvebex.catjdialog.catjdgxml.CATXMLWidgetRenderer;
import com.lanvebex.catjsystem.CATXMLNode;

public class CATReportLaunchActiveXCommand_xml extends CATXMLWidgetRenderer {
	public CATXMLNode get(CATDialog dlg, CATXMLRenderer renderer) {
		// The cast throws ClassCastException for any other dialog type before the base renderer
		// runs.
		return super.get((CATReportLaunchActiveXCommand) dlg, renderer);
	}

	public void process(CATNotificationList notifs, CATDialog dlg,
			CATXMLNode node, CATXMLRenderer renderer) {
		CATReportLaunchActiveXCommand command = (CATReportLaunchActiveXCommand) dlg;
	}

}
