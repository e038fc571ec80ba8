package com.lanvebex.PPRNBJdialog.servlet;

import com.lanvebex.PPRNBJdialog.component.CATComboBoxExt;
import com.lanvebex.catjdialog.CATPrivate;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjsystem.CATServlet;
import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATUtilities;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.Enumeration;

/**
 * Serves the refreshed item list of a combo box as XML, so the page can update the drop-down
 * without a full reload.
 */
public class CATComboServlet extends CATServlet {
  /** Trace */
  private static CATIMonitor _trace = CATMonitorManager
      .get("CATComboServlet");

  /**
   *  This method is called by the container each time the browser would like to
   *   have your Servlet serve him a file.
   *
   * @param iPathInfo
   *            The path invoking your Servlet.
   *
   * @param iSession
   *            The user's session.
   *
   * @param iRequest
   *            An object abstracting the HTTP request.
   * @exception IOException
   *                If an input or output exception occurs
   */
  public void request(String iPathInfo, CATSession iSession,
      CATServletRequest iRequest) throws IOException {
    // TRACE ...
    _trace
        .traceText("request(" + iPathInfo + ") - params: "
            + iRequest.getParameters());

    // set content type and cache
    iRequest.setContentType("text/xml; charset=utf-8");
    iRequest.setCache(false);
    System.err.println("Inside CATComboServlet::request");
    StringWriter writer = new StringWriter();
    // The response is built in a StringWriter first, so a failure in processRequest still yields a
    // complete, possibly empty, body instead of a half-written one.
    try{
    	
    	// this should cause the latest comboboxPeer's content to be
    	// written into the writer.
    	this.processRequest(iPathInfo, iSession, iRequest, writer);
    }
    catch(Throwable t){
    	// Errors are caught as Throwable so the servlet always answers; only Exception subtypes
    	// can go to traceException, and other errors are traced as text plus a stack trace.
    	if(t instanceof Exception)
    	  _trace.traceException("Error in CATComboServlet:", (Exception)t);
    	else{
    	 _trace.traceText("Error in CATComboServlet:");
    	 t.printStackTrace();
    	}
    }
 
    // The buffered text is written encoded as UTF-8 to match the declared charset.
    OutputStreamWriter out = new OutputStreamWriter(iRequest.getOutput(), "UTF8");
    out.write(writer.toString());
    out.flush();
  }
  
  /**
   * Looks up the combo by its "WidgetPath" parameter, sets its text, fires its drop-down callback,
   * and writes the resulting items as XML; it writes an empty body when the combo has no drop-down
   * callback or no "text" is given.
   */
  public void processRequest(String iPathInfo, CATSession iSession,
	      CATServletRequest iRequest, StringWriter writer) throws IOException {
	CATHTMLSessionManager sessionManager = (CATHTMLSessionManager)CATSessionManager.getSessionManager(iSession) ;

    System.err.println("Inside CATComboServlet::processRequest");
	  
    String widgetPath = iRequest.getParameter("WidgetPath");
	String txtValue = iRequest.getParameter("text");
	CATComboBoxExt combo = (CATComboBoxExt) sessionManager.getComponent(widgetPath);
	
	// Wraps the notification in the event-processing begin/end pair; the end call runs even when
	// an exception is thrown.
	CATPrivate.fireBeforeEventProcessing(iSession, null);

	try {
		if (combo.hasCallback(combo
				.getDropDownActivatedNotification())) {
			if (txtValue != null) {
				// set the value of the combobox to this
				combo.setText(txtValue);

				// The callback runs after setText so that it can rebuild the item list from the typed
				// text before the list is read below.
				combo
						.sendNotification(combo
								.getDropDownActivatedNotification());

				// send the updated item list back to the dialog
				StringBuffer xml = new StringBuffer("");

				xml.append("<root>");
				Enumeration enumer = combo.getItems();
				while (enumer.hasMoreElements()) {
					String curItem = (String) enumer.nextElement();
					String value = CATHTMLUtilities.encodeAsHTMLValue(CATUtilities
							.encodeToJsString(curItem));

					xml.append("<item>" + value + "</item>");

					// With a translator, each item becomes two entries, raw value then translated
					// value; for example "A","B" gives
					// <item>A</item><item>tA</item><item>B</item><item>tB</item>, so the client reads
					// the entries in pairs.
					if (combo.getItemTranslator() != null) {
						value = CATHTMLUtilities.encodeAsHTMLValue(CATUtilities
								.encodeToJsString(combo
										.getItemTranslator()
										.translate(
												combo, curItem)));

						xml.append("<item>" + value + "</item>");
					}
				}
				xml.append("</root>");
				writer.write(xml.toString());

			} else {
				writer.write("");
			}
		} else {
			writer.write("");
		}
	} finally {
		CATPrivate.fireEndOfEventProcessing(iSession);
	}
  }
}
