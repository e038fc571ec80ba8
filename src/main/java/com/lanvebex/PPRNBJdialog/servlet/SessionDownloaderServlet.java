/*
 * Sends text held in session properties keyed by the path info, with its MIME type stored under
 * the same key plus ".mimetype", always as an attachment named after the path.
 */
package com.lanvebex.PPRNBJdialog.servlet;

import java.io.IOException;
import java.io.PrintWriter;

public class SessionDownloaderServlet extends DownloadServletBase {
  
  protected String getMimeType(ServletRequestInfo iReq)
  {
    // Retrieve mime-type 
    String mimeType = (String) iReq._session.removeProperty(iReq._pathInfo
        + ".mimetype");
    
    // Without a stored type, the response falls back to text/plain.
    if (mimeType==null)
      mimeType = "text/plain";
    return mimeType;
  }

  protected String getFilename(ServletRequestInfo iReq){
    return iReq._pathInfo;
  }

  protected void sendData(ServletRequestInfo iReq) throws IOException
  {
    try
    {
      Object dataObj = iReq._session.removeProperty(iReq._pathInfo);
      // Missing data gives an empty body; any other object is written through toString.
      String data = dataObj == null ? "" : dataObj.toString();
 
      PrintWriter out = iReq._request.getWriter();
      _trace.traceText(" Writing output from session property " + iReq._pathInfo);
      out.write(data);
      out.flush();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      // The stack trace is printed and the exception is passed on to the caller.
      throw ex;
    }
    return;
  }
  
  protected String getMsgCatalog(ServletRequestInfo iReq){
    return null;
  }
  
  protected boolean forceDownload(ServletRequestInfo iReq)
  {
    return true;
  }
}
