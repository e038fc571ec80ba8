package com.lanvebex.PPRNBJdialog.dialog.html;

import com.lanvebex.PPRNBJdialog.dialog.LCAJDialogApplet;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATNotificationList;
import com.lanvebex.catjdialog.CATRect;
import com.lanvebex.catjdialog.CATSize;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLDocumentWriter;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLUtilities;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLWidgetRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATIWidgetMenuSupport;
import com.lanvebex.catjsystem.CATCookie;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATUtilities;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Renders an applet as a two-row table in which blank images hold a minimum size and a script
 * writes an OBJECT or EMBED tag for the browser.
 */
public class LCAJDialogApplet_html extends CATHTMLWidgetRenderer implements CATIWidgetMenuSupport {

	// Parameters and args that will appear in the applet param tags
	static final String PARAM_JSESSIONID = "JSESSIONID";
	static final String PARAM_IMAGE = "image";
	static final String PARAM_ESCAPE_DOUBLE_QUOTE = "escapeDoubleQuote";
	static final String PARAM_MAYSCRIPT = "MAYSCRIPT";
	static final String PARAM_FRAME_HTML = "FrameHTML";
	static final String PARAM_FORM_NAME = "FORM_NAME";
	static final String PARAM_HTML_NAME = "HTML_NAME";
	static final String PARAM_JDIALOG_PATH = "JDIALOG_PATH";
	static final String PARAM_BASE_URL = "BASEURL";
	static final String PARAM_URL_PARAMS = "URL_PARAMS";
	static final String ARG_USE_CLIENT_OS = "useClientOS";
	static final String ARG_USE_EXTERNAL_SCRIPT = "useExternalScript";

	public void render(CATHTMLRenderer renderer, CATHTMLDocumentWriter out, CATDialog dialog, CATRect rect)
			throws IOException {

		LCAJDialogApplet dialogApplet = (LCAJDialogApplet) dialog;

		// --- Ignore not visible Widgets.
		if (!dialogApplet.getVisibility())
			return;

		// Determine the locator where the applet.jar file can be loaded.
		String code = dialogApplet.getAppletClass();
		String codeBase = dialogApplet.getCodeBase();
		// A relative code base is prefixed with the servlet URI; a null code base stays null and
		// is written as the text "null".
		if (codeBase != null)
			codeBase = CATServletManager.getURI(dialog.getSession(), "") + codeBase;

		String archives = dialogApplet.getArchives();
		String multiOSArchives = dialogApplet.getMultiOSArchives();

		// Use the server OS archives unless the client OS is requested
		boolean useServerOSArchives = true;
		// The client OS is used only when the "useClientOS" parameter is "true", ignoring case.
		if ("true".equalsIgnoreCase((String) dialogApplet.getParams().get(ARG_USE_CLIENT_OS)))
			useServerOSArchives = false;

		// OS-specific archives come first; each one already ends with a comma, so they join the
		// plain archive list directly.
		archives = getMultiOSArchivesFullPath(multiOSArchives, dialog, renderer, useServerOSArchives) + archives;

		// Get the session for cookie settings
		if (dialogApplet.getUseSession()) {
			// This session id is used only when the session holds no JSESSIONID cookie; a matching
			// cookie's value replaces it, with the first match winning.
			String sessionId = "0000" + dialogApplet.getSession().getID() + ":-1";
			// Prefer the JSESSIONID cookie value when the session has one
			CATCookie[] cookies = (CATCookie[]) dialogApplet.getSession().getProperty("CATCookies");
			if (cookies != null) {
				for (int i = 0; i < cookies.length; i++) {
					if (cookies[i].getName().equalsIgnoreCase("JSESSIONID")) {
						sessionId = cookies[i].getValue();
						break;
					}
				}
			}
			// The value comes from the client, so it is encoded for the PARAM attribute and the script
			// string that writes it.
			dialogApplet.addParam(PARAM_JSESSIONID, CATUtilities.encodeToJsString(CATHTMLUtilities.encodeAsHTMLValue(sessionId)));
		}

		// The base URL is added as a parameter and also declared as a URL parameter for the
		// applet.
		dialogApplet.addParam(PARAM_BASE_URL, CATServletManager.getURI(dialog.getSession(), ""));
		dialogApplet.declareURLParam(PARAM_BASE_URL);

		// Path name of the dialog
		dialogApplet.addParam(PARAM_JDIALOG_PATH, dialogApplet.getPath());

		// Send the current frame URL, encoded like the session id
		String frameHTML = renderer.getFrame().getFullURL();
		if (frameHTML != null)
			dialogApplet.addParam(PARAM_FRAME_HTML, CATUtilities.encodeToJsString(CATHTMLUtilities.encodeAsHTMLValue(frameHTML)));

		// Provide the dialog with the current form name
		String formName = out.getFormName();
		if (formName != null)
			dialogApplet.addParam(PARAM_FORM_NAME, formName);

		// Provide the applet with the HTML name of the dialog when web commands are handled
		if (dialogApplet.getWebCmdsHandler() != null) {
			// Menu.js is included only when web commands are handled, together with the HTML name.
			out.includeScript("Menu.js");
			dialogApplet.addParam(PARAM_HTML_NAME, CATHTMLSessionManager.getHTMLName(dialogApplet));
		}

		// Modify the parameters, to pass correct URL to the image parameter
		if (dialogApplet.getSplashImage() != null) {
			dialogApplet.addParam(PARAM_IMAGE,
					CATServletManager.getURI(dialog.getSession(), "") + dialogApplet.getSplashImage());
		}

		// Get the parameters and apply NLS to the targeted parameters
		Hashtable params = dialogApplet.getParams();
		// Each listed NLS element is looked up in the catalog and overwrites the parameter of the
		// same name; missing entries leave the old value in place.
		if (dialogApplet.getNLSFile() != null) {
			CATMessageCatalog msgCat = dialogApplet.getSession().getMessageCatalog();
			String nlsParam;
			String nlsValue;

			Vector vector = dialogApplet.getNLSElements();

			for (int i = 0; i < vector.size(); i++) {
				nlsParam = (String) vector.elementAt(i);
				nlsValue = msgCat.get(dialogApplet.getNLSFile(), nlsParam);
				if (nlsValue != null) {
					// Escape the single quote characters.
					nlsValue = escapeSingleQuote(nlsValue);
					// Double quotes are escaped only when the "escapeDoubleQuote" parameter is
					// "true", and that parameter is read after earlier addParam calls.
					if ("true".equalsIgnoreCase((String) params.get(PARAM_ESCAPE_DOUBLE_QUOTE))) {
						// User decided to escape the quotes also
						nlsValue = escapeDoubleQuote(nlsValue);
					}
					params.put(nlsParam, nlsValue);
				}
			}
		}

		// Add the URL parameters declaration to be used by the inside applet
		String urlParams = dialogApplet.getURLParams();
		// This puts the URL parameter list into the same table emitted as PARAM tags below.
		params.put(PARAM_URL_PARAMS, urlParams);

		// Default width and height to 100%
		String width = dialogApplet.getWidth();
		if (width == null)
			width = "100%";

		String height = dialogApplet.getHeight();
		if (height == null)
			height = "100%";

		int w_width = 0;
		int w_height = 0;

		String gifimage = renderer.getIconURI("blank.gif");
		String divname = renderer.getName(dialogApplet);
		String wide = divname + "wide";
		String high = divname + "high";

		// setMinimumAppletSize lets the applet resize the two blank images, which set the minimum
		// width and height of the table cells.
		StringBuffer sizeScript = new StringBuffer();
		sizeScript.append("<script type=\"text/javascript\">\n");
		sizeScript.append("function setMinimumAppletSize(w, h){\n");
		sizeScript.append("var wideimg = document.getElementById('" + wide + "');\n");
		sizeScript.append("var highimg = document.getElementById('" + high + "');\n");
		sizeScript.append("if(wideimg) wideimg.style.width = w + 'px';\n");
		sizeScript.append("if(highimg) highimg.style.height = h + 'px';\n");
		sizeScript.append("}\n");
		sizeScript.append("</script>\n");
		out.writeScript("setMinimumAppletSize", sizeScript.toString());

		out.writeln("<table style='width:100%; height:100%'><tbody>");

		// first row for image for width
		out.writeln("<tr style='margin:0px; padding:0px; '> <td colspan='2' style='margin:0px; padding:0px;' >");
		// The width and height images start at zero pixels until the script resizes them.
		out.writeln("<img id='" + wide + "' src='" + gifimage + "' style='width:" + w_width
				+ "px; height:0px; border:0px' /></td></tr>");

		out.writeln("<tr style='margin:0px; padding:0px; height:100%' >");

		// first cell with image for height
		out.writeln("<td style='margin:0px; padding:0px; '>");
		out.writeln("<img id='" + high + "' src='" + gifimage + "' style='width:0px; height:" + w_height
				+ "px; border:0px' /></td>");

		// second cell with applet
		out.writeln("<td style='width:100%; margin:0px; padding:0px;' >");

		out.writeln("<SCRIPT>");

		StringBuffer script = new StringBuffer(512);
		String CLSID = "8AD9C840-044E-11D1-B3E9-00805F499D93";
		String OBJ_CODEBASE = "http://java.sun.com/products/plugin/autodl/jinstall-1_4_1-windows-i586.cab#Version=1,4,1,0";
		StringBuffer OBJ_PARAMS = new StringBuffer();

		// The height attribute is omitted when a proxy URL is set
		boolean noProxy = dialog.getSession().getProperty("CATJDialogProxy.URL") == null;
		OBJ_PARAMS.append("'<OBJECT classid=\"clsid:" + CLSID + "\"' + \n");
		OBJ_PARAMS.append("'        width=\"" + width + "\"' + \n");
		if (noProxy)
			OBJ_PARAMS.append("'        height=\"" + height + "\"' + \n");
		OBJ_PARAMS.append("'        align=\"TOP\"' + \n");
		OBJ_PARAMS.append("'        codebase=\"" + OBJ_CODEBASE + "\">' + \n");
		OBJ_PARAMS.append("'        <PARAM name=\"codebase\" value=\"" + codeBase + "\"/>' + \n");
		OBJ_PARAMS.append("'        <PARAM name=\"archive\" value=\"" + archives + "\"/>' + \n");
		OBJ_PARAMS.append("'        <PARAM name=\"code\" value=\"" + code + "\"/>' + \n");
		OBJ_PARAMS.append("'        <PARAM name=\"width\" value=\"" + width + "\"/>' + \n");
		OBJ_PARAMS.append("'        <PARAM name=\"height\" value=\"" + height + "\"/>' + \n");
		OBJ_PARAMS.append("'        <PARAM NAME=\"MAYSCRIPT\" VALUE=\"true\"/>' + \n");
		if (dialogApplet.getUseSession()) {
			// The browser cookie is inserted at run time through document.cookie and not by the
			// server.
			OBJ_PARAMS.append("'        <PARAM name=\"Cookie\" value=\"' + document.cookie + '\"/>' + \n");
		}

		String key, value;
		Enumeration e = params.keys();
		// Every parameter, including the applet's own values, is written as a PARAM tag; the
		// values are not HTML-encoded here; the frame URL and session id were encoded when added.
		while ((null != e) && e.hasMoreElements()) {
			key = (String) e.nextElement();
			value = (String) params.get(key);
			OBJ_PARAMS.append("'        <PARAM name=\"" + key + "\" value=\"" + value + "\"/>' +\n");
		}
		OBJ_PARAMS.append("''");

		String EMBED_TYPE = "application/x-java-applet;version=1.4.1";
		String EMBED_PLUGINSPAGE = "http://java.sun.com/j2se/1.5.0/download.html";
		StringBuffer EMBED_PARAMS = new StringBuffer();
		EMBED_PARAMS.append("'<COMMENT>' + \n");
		EMBED_PARAMS.append("'<EMBED type=\"" + EMBED_TYPE + "\"' + \n");
		EMBED_PARAMS.append("'       code=\"" + code + "\"' + \n");
		EMBED_PARAMS.append("'       codebase=\"" + codeBase + "\"' + \n");
		EMBED_PARAMS.append("'       archive=\"" + archives + "\"' + \n");
		EMBED_PARAMS.append("'       width=\"" + width + "\"' + \n");
		EMBED_PARAMS.append("'       height=\"" + height + "\"' + \n");
		EMBED_PARAMS.append("'       pluginspage=\"" + EMBED_PLUGINSPAGE + "\"' + \n");
		EMBED_PARAMS.append("'       MAYSCRIPT=\"true\"' + \n");
		if (dialogApplet.getUseSession()) {
			EMBED_PARAMS.append("'       Cookie=\"' + document.cookie + '\"' + \n");
		}

		e = params.keys();
		while ((null != e) && e.hasMoreElements()) {
			key = (String) e.nextElement();
			value = (String) params.get(key);
			EMBED_PARAMS.append("'       " + key + "=\"" + value + "\"' + \n");
		}
		EMBED_PARAMS.append("'>' + \n");
		EMBED_PARAMS.append("'<NOEMBED>' + \n");
		EMBED_PARAMS.append("'</NOEMBED>' + \n");
		EMBED_PARAMS.append("'</EMBED>' + \n");
		EMBED_PARAMS.append("'</COMMENT>' \n");
		// isIECompat picks the OBJECT wrapper, and the EMBED part sits inside COMMENT so that
		// OBJECT-capable browsers skip it.
		script.append("(isIECompat ? (\n");
		script.append(OBJ_PARAMS);
		script.append(") : '' ) + \n"); // end of isIECompat?
		script.append(EMBED_PARAMS.toString());
		script.append("+ (isIECompat ? '</OBJECT>' : '') \n");
		String docWrite = "document.write";
		// If ARG_USE_EXTERNAL_SCRIPT is set to "true" then writehtml will be used rather
		// than document.write directly
		boolean useExternScript = "true".equalsIgnoreCase((String) params.get(ARG_USE_EXTERNAL_SCRIPT));
		if (useExternScript)
			docWrite = "writehtml";

		out.writeln(docWrite + "(" + script + ");");

		out.writeln("</SCRIPT>");
		out.writeln("</td></tr></tbody></table>");
		// Generate a properties file for debugging purpose
		String propertyFile;
		// The debug properties file is written only when the directory property is set and
		// DebugLCAJDialogApplet is "true".
		if ((System.getProperty("LCAJDialogAppletDIR") != null)
				&& (System.getProperty("DebugLCAJDialogApplet", "false").equalsIgnoreCase("true"))) {
			String strCkiValue = "Cookie=";
			if (dialogApplet.getUseSession()) {
				CATCookie[] cookies = (CATCookie[]) dialogApplet.getSession().getProperty("CATCookies");
				if (cookies != null) {
					for (int i = 0; i < cookies.length; i++) {
						// Every session cookie is recorded, not only JSESSIONID.
						strCkiValue += cookies[i].getName() + "=" + cookies[i].getValue() + "; ";
					}
				}
			}

			// Build the full path of the properties file
			propertyFile = System.getProperty("LCAJDialogAppletDIR");
			// A separator is appended only when the directory does not already end in one.
			if (!propertyFile.endsWith("/") && !propertyFile.endsWith("\\"))
				propertyFile += "/";
			propertyFile += dialogApplet.getName() + ".properties";

			try {
				// An existing file with the same applet name is overwritten on each render.
				PrintWriter out0 = new PrintWriter(new FileOutputStream(propertyFile));

				String key1, value1;
				Enumeration e1 = params.keys();
				while ((null != e1) && e1.hasMoreElements()) {
					key1 = (String) e1.nextElement();
					value1 = (String) params.get(key1);
					out0.println(key1 + "=" + value1);
				}

				out0.println(strCkiValue);
				out0.close();
			} catch (FileNotFoundException e0) {
				System.err.println("Property File not found: " + propertyFile);
				e0.printStackTrace(System.err);
			}

		}
	}

	// This function escape the ' characters of the parameter value
	private String escapeSingleQuote(String value) {
		// A null value becomes an empty string, so callers never get null back.
		if (value == null)
			return "";

		StringBuffer newStr = new StringBuffer();

		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) == '\'')
				newStr.append("\\'");
			else
				newStr.append(value.charAt(i));
		}
		return newStr.toString();
	}

	// This function escape the " characters of the parameter value
	private String escapeDoubleQuote(String value) {
		if (value == null)
			return "";

		StringBuffer newStr = new StringBuffer();

		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) == '"')
				newStr.append("\\\"");
			else
				newStr.append(value.charAt(i));
		}
		return newStr.toString();
	}

	// ---------------------------------------------------------------------------
	// MultiOS Archive support
	// ---------------------------------------------------------------------------
	private final int OS_UNKNOWN = 0;
	private final int OS_WINDOWS = 1;
	private final int OS_SOLARIS = 2;
	private final int OS_AIX = 3;
	private final int OS_HPUX = 4;
	private final int OS_IRIX = 5;

	// getClientOS: return client OS code based on the User-Agent http variable
	private int getClientOS(String userAgent) {
		int clientOS = OS_UNKNOWN;
		String agent = userAgent.toLowerCase();

		// Checks run in this order and the first match wins, so an agent containing both "windows"
		// and "hp" is treated as Windows.
		if (agent.indexOf("windows") != -1)
			clientOS = OS_WINDOWS;
		else if (agent.indexOf("sun") != -1)
			clientOS = OS_SOLARIS;
		else if (agent.indexOf("aix") != -1)
			clientOS = OS_AIX;
		else if (agent.indexOf("hp") != -1)
			clientOS = OS_HPUX;
		else if (agent.indexOf("irix") != -1)
			clientOS = OS_IRIX;
		else
			System.err.println("LCAJDialogApplet_html - Unknown client OS : " + userAgent);

		return clientOS;
	}

	// getClientOSDirectory: return the file/multios directory corresponding to the
	// given OS code
	private String getClientOSDirectory(int clientOSCode) {
		String clientOSDir = "";

		// The case labels need compile-time constants, which these final int fields are.
		switch (clientOSCode) {
		case OS_WINDOWS:
			clientOSDir = "intel_a";
			break;
		case OS_SOLARIS:
			clientOSDir = "solaris_a";
			break;
		case OS_AIX:
			clientOSDir = "aix_a";
			break;
		case OS_HPUX:
			clientOSDir = "hpux_b";
			break;
		case OS_IRIX:
			clientOSDir = "irix_a";
			break;
		case OS_UNKNOWN:
		default:
			clientOSDir = "";
			break;
		}
		return clientOSDir;
	}

	// getServerOSDirectory: return the file/multios directory corresponding to the
	// server OS
	private String getServerOSDirectory() {
		String soOSName = System.getProperty("os.name");
		String soOSDir = "";
		// A missing os.name is treated as empty, so no directory matches.
		if (soOSName == null)
			soOSName = "";
		soOSName = soOSName.toUpperCase();

		if ((soOSName.indexOf("SOLARIS") != -1) || (soOSName.indexOf("SUNOS") != -1))
			soOSDir = "solaris_a";
		else if (soOSName.indexOf("AIX") != -1)
			soOSDir = "aix_a";
		else if (soOSName.indexOf("HP-UX") != -1)
			soOSDir = "hpux_b";
		else if (soOSName.indexOf("IRIX") != -1)
			soOSDir = "irix_a";
		else if (soOSName.indexOf("WINDOWS") != -1)
			soOSDir = "intel_a";

		return soOSDir;
	}

	// getMultiOSArchivesFullPath: build the archive full path using the
	// multiOSArchives and either the server OS or the User-Agent
	private String getMultiOSArchivesFullPath(String multiOSArchives, CATDialog dialog, CATHTMLRenderer renderer,
			boolean useSoOS) {
		// A null list means no OS-specific archives and adds nothing before the plain archives.
		if (multiOSArchives == null)
			return "";

		String os_Name = "";
		if (useSoOS)
			os_Name = getServerOSDirectory();
		else {
			// The client branch assumes a non-null User-Agent; toLowerCase would fail on null.
			String user_Agent = renderer.getBrowser().getUserAgent();
			int clientOS = getClientOS(user_Agent);
			os_Name = getClientOSDirectory(clientOS);
		}

		// An empty OS name gives a path with a double slash, e.g. "file/multios//jar/".
		String multiOSArchivePath = CATServletManager.getURI(dialog.getSession(), "") + "file/multios/" + os_Name
				+ "/jar/";

		StringTokenizer archivesTokenizer = new StringTokenizer(multiOSArchives, ",");
		String fullPathArchives = "";
		String archiveFile = "";
		while (archivesTokenizer.hasMoreTokens()) {
			archiveFile = archivesTokenizer.nextToken();
			// Each entry keeps a trailing comma, e.g. "a.jar,b.jar" becomes
			// "<uri>file/multios/intel_a/jar/a.jar,<uri>file/multios/intel_a/jar/b.jar,".
			fullPathArchives += multiOSArchivePath + archiveFile + ",";
		}

		return fullPathArchives;
	}

	public void translateMessage(CATNotificationList nl, CATDialog dialog, String value, String tag) {

	}

	/**
	 * Reports zero size; the table's percentage width and height decide the layout.
	 */
	public CATSize computeSize(CATDialog dialog) {
		CATSize size = new CATSize(0, 0);

		return size;
	}

	public Object getMenuContext(CATDialog dialog, String param) {
		return null;
	}
}
