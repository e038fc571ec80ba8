// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): dialog preferences read from settings.
package com.lanvebex.catjdialog;

import com.lanvebex.catjsystem.CATSetting;

/**
 * Reads the dialog preferences from a setting.
 */
public class CATJDialogPrefs
{
  /** The int value of setting "ToolbarDisplayPolicy", 0 when it is not set. */
  public static int getToolbarDisplayPolicy( CATSetting iSetting )
  {
    return Integer.parseInt( iSetting.getValue( "ToolbarDisplayPolicy", "0" ).trim() );
  }
}
