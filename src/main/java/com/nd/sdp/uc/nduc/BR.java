/*
 * Holds the integer ids that data binding uses to name bindable variables and properties, one
 * public constant per name. After _all at 0, the 47 names run in ascending character order, with
 * uppercase before lowercase, and take the ids 1 to 47 with no gaps. Each id is therefore the
 * name's position in that order. Code passes these ids to calls such as setVariable, as
 * DataBindingAdapter does with bean.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Ids for data-binding variables and properties; 0 (_all) stands for all properties. Layouts and
 * the binding code refer to these values, so existing numbers must not change.
 */
public class BR {
  public static final int _all = 0;

  public static final int actionHandler = 1;

  public static final int addNote = 2;

  public static final int am = 3;

  public static final int avatar1 = 4;

  public static final int avatar2 = 5;

  public static final int avatar3 = 6;

  public static final int avatarUrl = 7;

  /**
   * DataBindingAdapter binds every row's item under this id. A row layout that declares no
   * variable of this name leaves its item unbound, because setVariable then ignores the value.
   */
  public static final int bean = 8;

  public static final int content = 9;

  public static final int coureTab = 10;

  public static final int courseNotStartNoteCount = 11;

  public static final int courseTabBottom = 12;

  public static final int createTime = 13;

  public static final int currentUserAvatar = 14;

  public static final int currentUserDisplayName = 15;

  public static final int displayName = 16;

  public static final int exceerptedCountEquals0 = 17;

  public static final int excerptFromUserName = 18;

  public static final int excerptedCount = 19;

  public static final int formalStatus = 20;

  public static final int fromAllNote = 21;

  public static final int fromExcepted = 22;

  public static final int iExcerpted = 23;

  public static final int iPraised = 24;

  public static final int isCanExcerpt = 25;

  public static final int isOpen = 26;

  public static final int mCurrentUserAvatar = 27;

  public static final int model = 28;

  public static final int myNote = 29;

  public static final int myNoteAndFromExcerpted = 30;

  public static final int myNoteAndReportedMoreThanFour = 31;

  public static final int noteId = 32;

  public static final int noteItem = 33;

  public static final int num = 34;

  public static final int open = 35;

  public static final int praiseText = 36;

  public static final int showInteriorAddNoteBtn = 37;

  public static final int startStudyYet = 38;

  public static final int targetName = 39;

  public static final int thirdLoginModel = 40;

  public static final int updateTime = 41;

  public static final int userId = 42;

  public static final int userNoteLimit = 43;

  public static final int util = 44;

  public static final int viewPraise = 45;

  public static final int viewPraiseMyNote = 46;

  /**
   * The highest id in use, so the class holds 48 constants including _all.
   */
  public static final int vm = 47;

  /**
   * The Boolean.FALSE block never runs; it only keeps a reference to Hack.
   */
  public BR() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
