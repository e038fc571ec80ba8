package com.lanvebex.PPRNBJdialog.servlet;

import com.lanvebex.PPRNBbase.notification.PPR2DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.notification.PPR3DVOpenDocsNotification;
import com.lanvebex.PPRNBbase.uid.PortalUID;
import com.lanvebex.PPRNBregistry.services.viewer.PPRViewerServices;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATHookup;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjdialog.catjdghtml.impl.CATJdgFrameImpl;
import com.lanvebex.catjsystem.CATError;
import com.lanvebex.catjsystem.CATMessageCatalog;
import com.lanvebex.catjsystem.CATServlet;
import com.lanvebex.catjsystem.CATServletManager;
import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.CATXMLNode;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Vector;

/**
 * To receive a Quick Open Purl
 * The URL will have one of the following form:
 *  - http://server:port/enovia/servlet/PPRQuicktOpenServlet?OpenData=<QuickOpen cmd="Cmd" application=appli>
 *                                                              <UID value="UID"/>
 *                                                          </QuickOpen>
 * where
 *    Cmd: is the command (i.e. PPRViewer)
 *    UID: UID of object to open
 * Or the URL will have the following form:
 *  - http://server:port/enovia/servlet/PPRQuicktOpenServlet?Cmd=Cmd&UID=UID&application=appli&homePage=homePage
 * where
 *    Cmd: is the command (i.e. PPRViewer)
 *    UID: UID of object to open
 *    application: application used as reference
 *    homePage: homePage to used if there is already another page displayed
 */
public class PPRQuickOpenServlet extends CATServlet
{
  /**
   * Trace
   */
  private static CATIMonitor _trace = CATMonitorManager.get("PPRQuickOpenServlet");

  /**
   * Gets the Document Manager
   */
  private final static CATDocumentManager getDocumentManager(CATSession session, CATServletRequest request)
  {
    // Gets the Session Manager
    CATHTMLSessionManager sessionManager = (CATHTMLSessionManager) CATHTMLSessionManager.getSessionManager(session);
    // A frame is created only together with a new session manager, and its root is set later only
    // in that same case.
    CATJdgFrameImpl frame = null;
    if (sessionManager == null)
    {
      // Creates the Session Manager
      frame = CATJdgFrameImpl.newMainWindow();
      sessionManager = new CATHTMLSessionManager(session, frame, request.getBrowserProperties(), 1);
      CATSessionManager.setSessionManager(session, sessionManager);
      if (_trace.isTracing(1))
        _trace.traceText("CATSessionManager created: " + sessionManager);
    }
    else if (_trace.isTracing(1))
      _trace.traceText("CATSessionManager found: " + sessionManager);

    // Gets the Document Manager
    CATDocumentManager docManager = sessionManager.getCommandWindow(null);
    // A command window missing even from an existing session manager is created, but it is
    // attached to a frame only when that frame was created here.
    if (docManager == null)
    {
      // Creates the Document Manager
      docManager = sessionManager.newCommandWindowCreated(null,false);
      if (frame != null)
        frame.setRoot(docManager);
      if (_trace.isTracing(1))
        _trace.traceText("CATDocumentManager created: " + docManager);
    }
    else if (_trace.isTracing(1))
      _trace.traceText("CATDocumentManager found: " + docManager);
    return docManager;
  }

  /**
   * Gets the Document Manager to use for the Portal
   */
  private final static CATDocumentManager getPortalDocumentManager(CATSession session, CATDocumentManager docManager, String application, String homePage)
  {
    // Gets active command
    CATDialog activeCommand = docManager.getActiveCommand();
    CATDocumentManager portalDocumentManager = docManager;
    // When a command is active and it is not a document manager, the user is shown a message box,
    // and null is returned so that no document is opened.
    if (activeCommand != null) // A command is active
    {
      if (_trace.isTracing(1))
        _trace.traceText("Active Command:" + activeCommand.getName());

      if (activeCommand instanceof CATDocumentManager)
      {
        // Do no ask user and uses the current document manager to display the portal home page
        portalDocumentManager = (CATDocumentManager) activeCommand;
      }
      else
      {
        // Asks user to quit the active command
        CATMessageCatalog msgCatalog = session.getMessageCatalog();

        String title = msgCatalog.get("PPRQuickOpen", "ActiveCommandExit.Title");
        if (title == null)
          title = "Quit Active Command.";

        String msg = msgCatalog.get("PPRQuickOpen", "ActiveCommandExit.Details");
        if (msg == null)
          msg = "Quit the current page before performing a new action!";

        docManager.MessageBox(title, msg, 1);
        portalDocumentManager = null;
      }
    }
    else
    {
      // No active command

      // Activates the home page
      if (homePage == null)
        homePage = "ENOVIA3dcom";
      
      if (homePage != null)
      {
        if (_trace.isTracing(1))
          _trace.traceText("activate home page:" + homePage);
        // activate's result is cast, so the home page must resolve to a document manager.
        portalDocumentManager = (CATDocumentManager) docManager.activate(homePage,null);
      }
    }
    return portalDocumentManager;
  }
  
  /**
   * This method is called by the container each time the browser would like to
   * have your Servlet serve him a file.
   * 
   * @param iPathInfo
   *          The path invoking your Servlet.
   * @param iSession
   *          The user's session.
   * @param iServletReq
   *          An object abstracting the HTTP request.
   * @exception IOException
   *              If an input or output exception occurs
   */
  public void request(String iPathInfo, CATSession iSession, CATServletRequest iServletReq) throws IOException
  {
    String cmd = null;
    String[] uids = null;
    String application = null;
    String homePage = null;
    
    CATDocumentManager docManager = null;
    try
    {
      // Gets or create the Document Manager associated to the Session
      docManager = getDocumentManager(iSession, iServletReq);

      // Gets OpenData parameter
      String openDataParam = iServletReq.getParameter("OpenData");
      // Two request formats: one XML "OpenData" parameter that can hold several UIDs, or the plain
      // parameters Cmd, UID, application and homePage.
      if (openDataParam != null) // OpenData parameter is found
      {
        // Parses OpenData XML
        CATXMLNode openDataNode = CATXMLNode.createNode(new StringReader(openDataParam));

        Vector uidArray = new Vector();

        // An unparsable node or a wrong root tag leaves cmd and uids null, and the request is then
        // reported as a missing command.
        if (openDataNode != null && openDataNode.getTag().equals("QuickOpen"))
        {
          // Gets "cmd" attribute
          cmd = openDataNode.getAttributeValue("cmd");
          
          application = openDataNode.getAttributeValue("application");
          homePage = openDataNode.getAttributeValue("homePage");

          // Creates UID array
          for (Enumeration uidEnum = openDataNode.getChildren(); uidEnum.hasMoreElements();)
          {
            CATXMLNode uidNode = (CATXMLNode) uidEnum.nextElement();
            if (uidNode.getTag().equals("UID"))
            {
              String uidAttr = uidNode.getAttributeValue("value");
              if (uidAttr != null)
                uidArray.addElement(uidAttr);
            }
          }
          uids = new String[uidArray.size()];
          uidArray.copyInto(uids);
        }
      }
      else
      {
        cmd = iServletReq.getParameter("Cmd");

        // A one-element array, or null when UID is absent, so that the "NoId" check catches a
        // missing UID in this format.
        String uid = iServletReq.getParameter("UID");
        uids = uid == null ? null : new String[] {uid};
        if (_trace.isTracing(1))
          _trace.traceText("GET Parameters Cmd=" + cmd + " UID=" + uid);
        
        application = iServletReq.getParameter("application");
        homePage = iServletReq.getParameter("homePage");
      }
      CATError error = null;
      if (cmd == null)
        error = new CATError("PPRQuickOpen", "NoCmd");
      else if (uids == null)
        error = new CATError("PPRQuickOpen", "NoId");

      if (error != null)
      {
        // Catalog error or internal error
        _trace.traceException("Wrong parameters in request", error);

        // Prints request query parameter
        for (Enumeration parmEnum = iServletReq.getParameterNames(); parmEnum.hasMoreElements();)
        {
          String parmName = (String) parmEnum.nextElement();
          _trace.traceText("Parameter \"" + parmName + "\"=\"" + iServletReq.getParameter(parmName) + "\"");
        }
        docManager.errorBox(error, "PPRQuickOpen", 2);
        return;
      }
      
      // Gets PortalDocumentManager
      CATDocumentManager portalDocManager = getPortalDocumentManager(iSession, docManager, application, homePage);
      if (portalDocManager != null)
      { 
        // Process the command
        if (cmd.startsWith("PPRViewer_"))
        {
          // Special PPRViewer command cmd=PPRViewer_ViewerType

          // Gets the Viewer Type
          String viewerType = cmd.substring("PPRViewer_".length());

          // Creates array of UID with and extsnions supported by 3D viewer
          Vector uidArray3DExt = new Vector();
          Vector uidArray2DExt = new Vector();
          
          for (int i = 0; i < uids.length; i++)
          {
            // UIDs that getPortalUID cannot resolve are skipped without any trace.
            PortalUID uid = PortalUID.getPortalUID(uids[i]);
            if (uid != null)
            {
              String ext = uid.getExtension();
              if (PPRViewerServices.is3DExtension(iSession, ext))
              {
                // Stores only UID with an extension that could be visualised by 3D Viewer
                uidArray3DExt.addElement(uid);
              }
              else if (PPRViewerServices.is2DExtension(iSession, ext))
              {
                // Stores only UID with an extension that could be visualised by 2D Viewer
                uidArray2DExt.addElement(uid);
              }
              else
              {
                // Other extensions are ignored
                if (_trace.isTracing(1))
                  _trace.traceText("Extension \"" + ext + "\" not supported by Viewer");
              }
            }
          }
          if (!uidArray3DExt.isEmpty()) // 3D Viewer
          {
            PortalUID[] uidArrayExt = new PortalUID[uidArray3DExt.size()];

            uidArray3DExt.copyInto(uidArrayExt);
    
            // Sends a notification to open the 3D viewer
            // The notification is sent via the Hookup since the receiver is MainPagePeer
            // that could be destroyed/recreated following warm-reload
            PPR3DVOpenDocsNotification notification = new PPR3DVOpenDocsNotification(uidArrayExt, viewerType);
            CATHookup.getHookup(iSession).sendNotification(notification);
          }
          if (!uidArray2DExt.isEmpty()) // 2D Viewer
          {
            // Only the first 2D document is opened, while every 3D document is passed to the 3D
            // viewer.
            PortalUID[] uidArrayExt = new PortalUID[1];

            uidArrayExt[0] = (PortalUID) uidArray2DExt.firstElement();
    
            // Sends a notification to open a 2D viewer
            // The notification is sent via the Hookup since the receiver is MainPagePeer
            // that could be destroyed/recreated following warm-reload
            PPR2DVOpenDocsNotification notification = new PPR2DVOpenDocsNotification(uidArrayExt);
            CATHookup.getHookup(iSession).sendNotification(notification);
          }
        }
        else
        {
          if (_trace.isTracing(1))
            _trace.traceText("Command \"" + cmd + "\" not supported by QuickOpen");
        }
      }
      
      // Gets the command to launch on portal home page
      CATDialog targetCmd = docManager.getCommand();
      
      if (targetCmd != null) // a command is launched
      {
        String targetCmdName = targetCmd.getName();
        String document = CATDocumentManager.getDocument(targetCmd); // Gets the active/default document
  
        // Builds the full redirect URL
        String redirectURL = CATServletManager.getURI(iSession, "html") + "/";
        // The URL is the html servlet URI plus "/cmd", or "/cmd/document" when there is a
        // document; for example ".../html/Cmd/doc".
        if (document != null && document.length() != 0) // There is an active/default document
        {
          redirectURL += targetCmdName + "/" + document;
        }
        else
        {
          redirectURL += targetCmdName;
        }
        if (_trace.isTracing(1))
          _trace.traceText("Redirect to URL : " + redirectURL);
        iServletReq.sendFullRedirect(redirectURL);
      }
    }
    catch (Exception e)
    {
      // Unknown exception
      _trace.traceException("PPRQuickOpen", e);
      // The error box can only be shown when the document manager was obtained before the
      // exception.
      if (docManager != null)
        docManager.errorBox(new CATError(e, "PPRQuickOpen", "Error"), "PPRQuickOpen", 2);
    }
  }
}
