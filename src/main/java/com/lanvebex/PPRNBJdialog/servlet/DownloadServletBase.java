/*
 * Serves a download through a fixed sequence of overridable steps. request strips a leading slash
 * from the path and wraps path, session and request in a ServletRequestInfo. It then lets
 * parsePathInfo reject the path, which renders an error page, or lets getURL redirect instead.
 * Otherwise it sets the content type from getMimeType and a Content-disposition header from
 * getFilename and forceDownload, then hands over to sendData. Subclasses supply the MIME type,
 * file name and body; by default every path is accepted, nothing is redirected and the file is
 * shown inline unless a request parameter asks otherwise.
 */
package com.lanvebex.PPRNBJdialog.servlet;

import com.lanvebex.catjdialog.CATDocumentManager;
import com.lanvebex.catjdialog.CATSessionManager;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLRenderer;
import com.lanvebex.catjdialog.catjdghtml.CATHTMLSessionManager;
import com.lanvebex.catjsystem.CATServlet;
import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;

public abstract class DownloadServletBase extends CATServlet {

  ////////////////////// TRACE ////////////////////////////////////
  protected static CATIMonitor _trace = CATMonitorManager.get("DownloadServlet");
  ////////////////////// TRACE ////////////////////////////////////

  protected boolean parsePathInfo(ServletRequestInfo iReq)
  {
    // The default accepts every path; returning false makes request render the ServletError
    // message box and send nothing else.
    return true;
  }
  
  protected abstract String getMimeType(ServletRequestInfo iReq);

  protected abstract String getFilename(ServletRequestInfo iReq);
  
  protected abstract void sendData(ServletRequestInfo iReq) throws IOException;

  protected URL getURL(ServletRequestInfo iReq)
  {
    // Returning a non-null URL makes request send a full redirect and skip the headers and
    // sendData; the default null keeps the normal download path.
    return null;
  }
  
  protected abstract String getMsgCatalog(ServletRequestInfo iReq);

  protected boolean forceDownload(ServletRequestInfo iReq)
  {
    String force = iReq._request.getParameter("forceDownload");
    // Only a forceDownload parameter equal to "true" in any letter case, such as "TRUE", selects
    // attachment mode; a missing or different value gives inline.
    if(force != null && "true".equalsIgnoreCase(force)){
      return true;
    }
    return false;
  }
  
  public void request(String iPathInfo, CATSession iSession, CATServletRequest iRequest)
    throws IOException
  {

    // Drops one leading slash so subclasses see a relative name; for example, "/report.txt"
    // becomes "report.txt".
    if(iPathInfo!=null && iPathInfo.charAt(0)=='/')
      iPathInfo = iPathInfo.substring(1);
    
    ////////////////////// TRACE ////////////////////////////////////
    _trace.traceText("iPathInfo = " + iPathInfo);
    ////////////////////// TRACE ////////////////////////////////////

    ServletRequestInfo r = new ServletRequestInfo(iRequest, iSession, iPathInfo);
    ////////////////////// TRACE ////////////////////////////////////
    _trace.traceText("_request.getMethod() = " + r._request.getMethod());
    ////////////////////// TRACE ////////////////////////////////////

    if(!parsePathInfo(r))
    {
      ////////////////////// TRACE ////////////////////////////////////
      _trace.traceText("invalid path info: " + iPathInfo);
      ////////////////////// TRACE ////////////////////////////////////
      writeError(r, "Message.ServletError");
      return;
    }

    {
      // The block limits location to the redirect check; a redirect ends the request before any
      // content type or disposition is set.
      URL location = getURL(r);

      if(location != null)
      {
        r._request.sendFullRedirect(location.toString());
        return;
      }
    }

    String mimeType = getMimeType(r);
    ////////////////////// TRACE ////////////////////////////////////
    _trace.traceText("mimeType = " + mimeType);
    ////////////////////// TRACE ////////////////////////////////////
    if(mimeType != null)
    {
      // A null MIME type leaves the content type as it was.
      r._request.setContentType(mimeType);
    }

    String fileName = getFilename(r);
    ////////////////////// TRACE ////////////////////////////////////
    _trace.traceText("fileName = [" + fileName + "]");
    ////////////////////// TRACE ////////////////////////////////////
    if(fileName != null)
    {
      // Non-ASCII characters are percent-encoded so the header value stays ASCII.
      fileName = encodeFileName(fileName);
      
      ////////////////////// TRACE ////////////////////////////////////
      _trace.traceText("fileName encoded = [" + fileName + "]");
      ////////////////////// TRACE ////////////////////////////////////
      
      boolean bNeedForceDownload = forceDownload(r);
      
      // attachment asks the browser to save the file, while inline asks it to show the file in
      // place.
      if(bNeedForceDownload)
      {
        r._request.setHeader("Content-disposition", "attachment; filename=" + fileName);
      }else
      {
        r._request.setHeader("Content-disposition", "inline; filename=" + fileName);
      }
    }
    // sendData runs last so the headers are set before the body is written; it is called even when
    // no file name was given.
    sendData(r);
  }

  private static String encodeFileName(String str)
  {
    // ASCII characters are kept as is, others are percent-encoded as UTF-8 bytes
    
    try
    {
      char chars[] = str.toCharArray();
      
      int len = str.length();
       
      // Twice the length, with a floor of 128, is only a starting capacity; the buffer grows as
      // needed.
      StringBuffer buf = new StringBuffer(Math.max(len * 2, 128));
      for (int i=0; i<chars.length; i++)
      {
        if (chars[i] < 128)
        {
          buf.append(chars[i]);
        }
        else
        {
          // Each non-ASCII char is encoded on its own, so 'é' gives the bytes C3 A9 and the output
          // "%C3%A9".
          byte[] bytes = (new String(chars, i, 1)).getBytes("UTF-8");
          for (int j=0; j<bytes.length; j++)
          {
            // Integer.toHexString sign-extends a negative byte, so -61 (0xC3) becomes "ffffffc3"
            // before it is trimmed below.
            String hex = Integer.toHexString(bytes[j]);
            if (hex.length() == 1)
            {
              // A one-digit value is padded, for example 0x5 becomes "05".
              hex = "0"+hex;
            }else
            {
              if(hex.length() > 2)
              {
                // Keeping the last two digits turns "ffffffc3" into "c3".
                hex = hex.substring(hex.length() - 2);
              }
            }
            buf.append('%');
            buf.append(hex.toUpperCase());
          }
        }
      }
      return buf.toString();
    } catch (UnsupportedEncodingException e)
    {
      e.printStackTrace(System.out);
      // If UTF-8 encoding fails, the name is returned unencoded.
      return str;
    }
  }
    
  /**
   * Renders a message box page into the response; it returns silently when there is no HTML
   * session manager, no command window or no HTML renderer.
   */
  protected void writeError(ServletRequestInfo iReq, String iMessage)
    {
      try {
        CATHTMLSessionManager sessionManager = (CATHTMLSessionManager)CATSessionManager.getSessionManager(iReq._session) ;
        if(sessionManager == null)
          return;
        CATDocumentManager docMgr = sessionManager.getCommandWindow(null);
        ////////////////////// TRACE ////////////////////////////////////
        _trace.traceText("docMgr = " + docMgr);
        ////////////////////// TRACE ////////////////////////////////////
        if(docMgr == null)
          return;

        // Stacks the lcaMessageBox dialog on the command window's document manager so that the
        // renderer fetched next renders it.
        docMgr.stack("lcaMessageBox", "");

      ////////////////////// TRACE ////////////////////////////////////
      _trace.traceText("_name = " + _name);
      ////////////////////// TRACE ////////////////////////////////////
        CATHTMLRenderer r = (CATHTMLRenderer)sessionManager.getRenderer(docMgr, "html");
        ////////////////////// TRACE ////////////////////////////////////
        _trace.traceText("renderer = " + r);
        ////////////////////// TRACE ////////////////////////////////////
        if(r == null)
          return;
        // The request URI and parameters are passed to render along with the response output.
        String uri = iReq._request.getRequestURI();
        ////////////////////// TRACE ////////////////////////////////////
        _trace.traceText("servletURI = " + uri);
          ////////////////////// TRACE ////////////////////////////////////
        r.render(iReq._request.getOutput(), uri, iReq._request.getParameters());

      } catch (IOException e) {
        // An IOException is only traced, so the response may be left partly written.
        _trace.traceText(e.getMessage());
      }
    }

}
