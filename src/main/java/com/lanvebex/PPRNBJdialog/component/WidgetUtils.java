/*
 * Static helpers for building a servlet link that addresses a dialog. getMessageURL joins the
 * session's html servlet URI, the name from getXMLDlgName, a document ID and a frame name. It ends
 * the link with the dialog's flattened path followed by "=", so a value can be appended.
 * containsChild performs the recursive subtree search used to decide whether the dialog sits
 * inside a browser's tree.
 */
package com.lanvebex.PPRNBJdialog.component;

import com.lanvebex.catjdialog.CATBrowser;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjsystem.CATServletManager;

import java.util.Enumeration;

public class WidgetUtils {
	private static final String TRACE_NAME = "LCAJDialog.LCAJdgBase.WidgetUtils";

	public WidgetUtils()
	{
	}

	public static String getMessageURL(CATDialog dlg)
	{
		try
		{
			StringBuffer link = new StringBuffer(512);
	
			// construct URL to message dlg object (via servlet)
			String s = CATServletManager.getURI(dlg.getSession(), "html");
			String dlgName = getXMLDlgName(dlg);
	
			link.append(s);
			link.append("/");
			link.append(dlgName);
	
			// append current document ID & frame name
			CATDocumentManager docMgr = CATDocumentManager.getDocumentManager(dlg);
			String docID = docMgr.getName();
	
			// in browser, docMgr is CATBrowser, need to get parent frame
			if (docMgr instanceof CATBrowser) {
				// Inside a browser, the document ID comes from the document manager of the
				// browser's parent rather than from the browser itself.
				docID = CATDocumentManager.getDocumentManager(((CATBrowser)docMgr).getParent()).getName();
			}
			link.append("?ID=").append(docID);
	
			String frameName = "top";
			if (docMgr instanceof CATBrowser) {
				CATBrowser browser = (CATBrowser)docMgr;
	
				// check if dlg is part of tree
				boolean isTree = false;
	
				CATDialog tree = browser.getTree();
				CATDialog parent = null;
				if (tree == dlg || containsChild(tree, dlg)) {
					isTree = true;
					parent = tree;
				} else
					parent = browser;
	
				// drop the leading slash, substitute the others with _
				frameName = parent.getPath().substring(1).replace('/', '_');
			}
			link.append("&FrameName=").append(frameName);
	
			// The dialog path is flattened the same way, so "/main/list" appends "&main_list=".
			String path = dlg.getPath().substring(1).replace('/', '_');
			link.append("&").append(path).append("=");
			return link.toString();
		}
		catch (Exception e)
		{
			// Any exception along the way yields null rather than a partial link.
			return null;
		}
	}

	public static boolean containsChild(CATDialog parent, CATDialog child) {
		// Depth-first search that never compares parent itself, which is why getMessageURL checks
		// tree == dlg separately.
		Enumeration kids = parent.getChildren();
		if (kids == null) return false;

		while (kids.hasMoreElements()) {
			CATDialog kid = (CATDialog)kids.nextElement();
			if (kid == child) return true;
			if (containsChild(kid, child)) return true;
		}

		return false;
	}

	public static String getXMLDlgName(CATDialog dlg)
	{
		String cmdName = CATDocumentManager.getCommandName(dlg);
		// A command name, when one exists, takes priority over the walk up the parent chain.
		if (cmdName != null) return cmdName;

		CATDialog d = dlg;
		CATDialog prev = null;
		// Walks up to the first CATDocumentManager ancestor and returns the name of the dialog
		// just below it. For c under b under manager a, the result is b's name. If dlg itself is a
		// manager, or no ancestor is one, dlg's own name is returned.
		while (true)
		{
			if (d instanceof CATDocumentManager) break;
			prev = d;
			d = d.getParent();
			if (d == null) return dlg.getName();
		}
		if (prev == null) return dlg.getName();
		return prev.getName();
	}

}
