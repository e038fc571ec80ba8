// Stand-in for the unavailable host framework (com.lanvebex.catjsystem): string and file helpers.
package com.lanvebex.catjsystem;

import java.io.File;

public class CATUtilities
{
  /** Escapes the text for use inside a JavaScript string literal (either quote); null gives "". */
  public static String encodeToJsString( String iText )
  {
    if( iText == null )
      return "";
    StringBuffer buf = new StringBuffer( iText.length() + 16 );
    for( int i = 0; i < iText.length(); i++ )
    {
      char c = iText.charAt( i );
      switch( c )
      {
        case '\\': buf.append( "\\\\" ); break;
        case '\'': buf.append( "\\'" ); break;
        case '"': buf.append( "\\\"" ); break;
        case '\r': buf.append( "\\r" ); break;
        case '\n': buf.append( "\\n" ); break;
        default: buf.append( c );
      }
    }
    return buf.toString();
  }

  /**
   * @param iPathList directories separated by File.pathSeparator
   * @return the first existing file iRelativeFile under one of the directories, or null
   */
  public static File searchFile( String iPathList, String iRelativeFile )
  {
    if( iPathList == null || iRelativeFile == null )
      return null;
    String[] dirs = iPathList.split( File.pathSeparator );
    for( int i = 0; i < dirs.length; i++ )
    {
      if( dirs[i].length() == 0 )
        continue;
      File f = new File( dirs[i], iRelativeFile );
      if( f.isFile() )
        return f;
    }
    return null;
  }
}
