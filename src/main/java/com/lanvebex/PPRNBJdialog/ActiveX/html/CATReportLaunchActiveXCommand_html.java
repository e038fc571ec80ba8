/*
 * Renders a CATReportLaunchActiveXCommand into an HTML page. When the dialog's state flag is set,
 * it writes a script that defines a launcher function, registers that function as the body's
 * onLoad handler, and then clears the flag so the script is written only once. The launcher waits
 * ten seconds and then calls viewerCommandStartCommand with the viewer id, command name and cab
 * name, each escaped for a JavaScript string literal. Incoming messages are ignored.
 */
package com.lanvebex.PPRNBJdialog.ActiveX.html;

import com.lanvebex.PPRNBJdialog.ActiveX.CATReportLaunchActiveXCommand;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;

import java.io.IOException;

public class CATReportLaunchActiveXCommand_html extends CATHTMLWidgetRenderer {
	public void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter out,
			CATDialog dlg, CATRect bounds) throws IOException {
		String fonction;
		// The cast throws ClassCastException if this renderer is handed any other dialog type.
		CATReportLaunchActiveXCommand command = (CATReportLaunchActiveXCommand) dlg;

		if(command.isState()){
			String command_name = command.get_command();
			String viewer_id = command.get_viewerId();
			String cab_name=command.get_cab();
			System.out.println("command_name == "+ command_name+" viewer_id "+viewer_id+" cab_name "+cab_name);



			// howManySeconds*1000 gives setTimeout a delay of 10000 ms. The string passed to
			// setTimeout is evaluated later, so whatToDo has to be a top-level function in this
			// script.
			fonction=
				"<script type=\"text/javascript\"> \n"+
				"var howManySeconds = 10; \n"+
				"function CATReportLaunchActiveXCommand() \n"+
	"{\n"+
	" myTimer=setTimeout(\"whatToDo()\",howManySeconds*1000) \n"+
	"} \n"+
	"function whatToDo() \n"+
	"{\n"+
	"{viewerCommandStartCommand(\""+escapeJs(viewer_id)+"\",\""+escapeJs(command_name)+"\",\""+escapeJs(cab_name)+"\")}; \n"+	
	"\n"+
	" } \n"+
	"</script> \n";
	System.out.println("fonction :"+fonction);
	out.writeScript("CATReportLaunchActiveXCommand", fonction);
     out.addBodyEventHandler("onLoad",
    		 "CATReportLaunchActiveXCommand();");

			// Once the flag is cleared, later renders of the same dialog write no script until
			// setState(true) is called again.
			command.setState(false);
		}
	}

	// Escapes a value for use inside a double-quoted JavaScript string in a script block
	private static String escapeJs(String value) {
		// A null value becomes the bare word null inside the surrounding quotes, so the call
		// receives the text "null".
		if (value == null)
			return "null";
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\':
				escaped.append("\\\\");
				break;
			case '"':
				escaped.append("\\\"");
				break;
			case '\'':
				escaped.append("\\'");
				break;
			case '<':
				// The character '<' becomes \x3c, so a value containing "</script>" cannot end the
				// enclosing script block early.
				escaped.append("\\x3c");
				break;
			case '\n':
				escaped.append("\\n");
				break;
			case '\r':
				escaped.append("\\r");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	public void translateMessage(CATNotificationList notifs, CATDialog dlg,
			String value, String tag) {





	}

}
