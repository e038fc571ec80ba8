/*
 * Maps dialog labels between internal names and displayed (NLS) names. When built from an NLS
 * string array, each call translates through that array using the dialog's session. The other
 * constructors fill hash tables up front, and when keys repeat the first entry wins. Both
 * directions return the label unchanged when no mapping is found.
 */
package com.lanvebex.PPRNBJdialog.utils;

import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.lanvebex.PPRNBbase.interfaces.PPRNLSStringIF;
import com.lanvebex.catjdialog.CATDialog;
import com.lanvebex.catjdialog.CATITranslator;
import com.lanvebex.catjsystem.CATSession;

import java.util.Hashtable;

public class PPRCATTranslator implements CATITranslator {
  /* members */
  private PPRNLSStringArrayIF _nlsStringArray = null;
  /**
   * Forward table; stays null when built from an NLS string array, so translate asks the array
   * instead.
   */
  private Hashtable _internal2External = null;
  /**
   * Reverse table; null unless twoWay is requested or a table is supplied, in which case
   * external2internal passes labels through.
   */
  private Hashtable _external2Internal = null;

  /* constructors */
  public PPRCATTranslator(CATSession session, PPRNLSStringArrayIF nlsStringArray, boolean twoWay) {
    _nlsStringArray = nlsStringArray;
    // Without an array or without twoWay no table is built, but translate still uses the array
    // whenever it is non-null.
    if (_nlsStringArray != null && twoWay) {
      _external2Internal = new Hashtable();
      int n = _nlsStringArray.getNameCount();
      for (int i = 0; i < n; i++) {
        String internal  = _nlsStringArray.getInternalName(i);
        String external  = _nlsStringArray.getNLSName(session, i);
        // The containsKey check keeps the first internal name for a repeated external name: two
        // entries both displayed as "Open" map back to the first one.
        if (internal != null && external != null &&
            !_external2Internal.containsKey(external))
          _external2Internal.put(external, internal);
      }
    }
  }

  public PPRCATTranslator(CATSession session, PPRNLSStringIF[] nlsStrings, boolean twoWay) {
    _internal2External = new Hashtable();
    _external2Internal = ((twoWay) ? new Hashtable() : null);
    if (nlsStrings != null) {
      for (int i = 0; i < nlsStrings.length; i++) {
        if (nlsStrings[i] != null) {
          String internal  = nlsStrings[i].getInternalName();
          String external  = nlsStrings[i].getNLSName(session);
          if (internal != null && external != null) {
            if (!_internal2External.containsKey(internal))
              _internal2External.put(internal, external);
            if (twoWay &&
                !_external2Internal.containsKey(external)) {
              _external2Internal.put(external, internal);
            }
          }
        }
      }
    }
  }

  /**
   * Uses the given tables as they are; either may be null, and that direction then returns labels
   * unchanged.
   */
  public PPRCATTranslator(Hashtable internal2external, Hashtable external2internal) {
    this._internal2External = internal2external;
    this._external2Internal = external2internal;
  }

  public PPRCATTranslator(String[] internals, String[] externals, boolean twoWay) {
    _internal2External = new Hashtable();
    _external2Internal = ((twoWay) ? new Hashtable() : null);
    // A null array or unequal lengths leave both tables empty. Elements must be non-null, since
    // Hashtable rejects null keys and values.
    if (internals != null && externals != null && internals.length == externals.length) {
      for (int i = 0; i < internals.length; i++) {
        if (!_internal2External.containsKey(internals[i]))
          _internal2External.put(internals[i], externals[i]);
        if (twoWay &&
            !_external2Internal.containsKey(externals[i])) {
          _external2Internal.put(externals[i], internals[i]);
        }
      }
    }
  }

  public String translate(CATDialog dialog, String label) {
    String translation = null;
    if (label != null) {
      // The array takes precedence over the tables; a null dialog or session gives no translation.
      if (_nlsStringArray != null) {
        /* translate with NLSStringArray */
        CATSession session = ((dialog == null) ? null : dialog.getSession());
        if (session != null)
          translation = _nlsStringArray.getNLSName(session, label);
      }
      else if (_internal2External != null) {
        /* translate with hash tables */
        translation = ((String) _internal2External.get(label));
      }
    }
    // An unmapped label is returned as is, so callers never receive null for a non-null label.
    if (translation == null) translation = label;
    return translation;
  }

  /**
   * Same as translate; there is no separate forward lookup.
   */
  public String internal2external(CATDialog dialog, String label) {
    return translate(dialog, label);
  }

  public String external2internal(CATDialog dialog, String label) {
    String translation = ((_external2Internal == null) ?
                          null :
                          ((String) _external2Internal.get(label)));
    if (translation == null) translation = label;
    return translation;
  }
}
