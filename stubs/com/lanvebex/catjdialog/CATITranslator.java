// Stand-in for the unavailable host framework (com.lanvebex.catjdialog): maps internal item values to displayed ones.
package com.lanvebex.catjdialog;

public interface CATITranslator
{
  String translate( CATDialog iDialog, String iValue );
  String internal2external( CATDialog iDialog, String iValue );
  String external2internal( CATDialog iDialog, String iValue );
}
