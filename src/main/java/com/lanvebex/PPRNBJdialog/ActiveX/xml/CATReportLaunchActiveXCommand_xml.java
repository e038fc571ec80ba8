package com.lanvebex.PPRNBJdialog.ActiveX.xml;

import com.lanvebex.PPRNBJdialog.ActiveX.CATReportLaunchActiveXCommand;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.catjdgxml.CATXMLRenderer;
import com.lanvebex.catjdialog.catjdgxml.CATXMLWidgetRenderer;
import com.lanvebex.catjsystem.CATXMLNode;

public class CATReportLaunchActiveXCommand_xml extends CATXMLWidgetRenderer {
	public CATXMLNode get(CATDialog dlg, CATXMLRenderer spec) {
		// The cast fails with ClassCastException if the dialog is not a
		// CATReportLaunchActiveXCommand.
		return super.get((CATReportLaunchActiveXCommand) dlg, spec);
	}

	public void process(CATNotificationList key, CATDialog dlg,
			CATXMLNode map, CATXMLRenderer spec) {
		CATReportLaunchActiveXCommand command = (CATReportLaunchActiveXCommand) dlg;
	}

}
