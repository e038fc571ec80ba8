// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): an in-memory servlet request and its response.
package com.lanvebex.catjsystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Request side: method, URI, parameters and browser properties set by the caller.
 * Response side: content type, cache flag, headers, output and redirect, read back by the caller.
 */
public class CATServletRequest
{
  private final String _method;
  private final String _requestURI;
  private final Hashtable _parameters = new Hashtable();
  private final Properties _browserProperties = new Properties();

  private String _contentType;
  private boolean _cache = true;
  private final Hashtable _headers = new Hashtable();
  private final ByteArrayOutputStream _output = new ByteArrayOutputStream();
  private PrintWriter _writer;
  private String _redirect;

  public CATServletRequest( String iMethod, String iRequestURI )
  {
    _method = iMethod;
    _requestURI = iRequestURI;
  }

  // ---- request side ----

  public void setParameter( String iName, String iValue ) { _parameters.put( iName, iValue ); }
  public void setBrowserProperty( String iName, String iValue ) { _browserProperties.setProperty( iName, iValue ); }

  /** The parameters, name to value. */
  public Hashtable getParameters() { return _parameters; }
  public String getParameter( String iName ) { return (String)_parameters.get( iName ); }
  public Enumeration getParameterNames() { return _parameters.keys(); }
  public String getMethod() { return _method; }
  public String getRequestURI() { return _requestURI; }
  /** The browser's properties, e.g. "User-Agent". */
  public Properties getBrowserProperties() { return _browserProperties; }

  // ---- response side ----

  public void setContentType( String iType ) { _contentType = iType; }
  public String getContentType() { return _contentType; }
  public void setCache( boolean iCache ) { _cache = iCache; }
  public boolean getCache() { return _cache; }
  public void setHeader( String iName, String iValue ) { _headers.put( iName, iValue ); }
  public String getHeader( String iName ) { return (String)_headers.get( iName ); }
  /** The output (flushes the writer first, so text already printed stays in order). */
  public OutputStream getOutput() throws IOException
  {
    if( _writer != null )
      _writer.flush();
    return _output;
  }

  /** A UTF-8 writer over the output. */
  public PrintWriter getWriter()
  {
    if( _writer == null )
      _writer = new PrintWriter( new OutputStreamWriter( _output, StandardCharsets.UTF_8 ) );
    return _writer;
  }

  public void sendFullRedirect( String iURL ) { _redirect = iURL; }
  public String getRedirect() { return _redirect; }

  /** The output written so far, decoded as UTF-8. */
  public String getResponseText()
  {
    if( _writer != null )
      _writer.flush();
    return new String( _output.toByteArray(), StandardCharsets.UTF_8 );
  }
}
