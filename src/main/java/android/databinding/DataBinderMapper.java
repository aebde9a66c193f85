/*
 * Maps the thirty layout resource ids and their view tags to generated data-binding classes, and
 * maps binding ids to property names. getLayoutId turns a tag string into a layout id, and
 * getDataBinder turns a layout id plus its inflated view into a binding object, so any nonzero
 * result of the first is a valid input to the second. convertBrIdToString indexes a static,
 * alphabetically sorted name table held in a nested class. None of the methods changes any state,
 * so they can be called in any order. Unrecognized input yields null or 0 rather than an
 * exception.
 */
package android.databinding;

import com.nd.sdp.imapp.fix.Hack;

/**
 * Package-private lookup class: all three lookups are fixed tables, and the thirty layout names
 * appear in the same order in getDataBinder and getLayoutId, so a layout added to one switch needs
 * a matching entry in the other.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;
    public DataBinderMapper() {
        // Never runs; only keeps a reference to Hack.
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
  /**
   * Chooses the binding class from the layout id and delegates to that class's static bind(view,
   * bindingComponent), which builds the binding over the already inflated view. For example,
   * passing R.layout.nduc_fragment_login returns a NducFragmentLoginBinding bound to that view.
   * The first four layouts bind to classes in the note package; the other twenty-six bind to
   * classes in the nduc package.
   */
  public android.databinding.ViewDataBinding getDataBinder(
    android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Java only accepts compile-time constants as case labels, so each R.layout field used here
    // must be a static final int; if those fields stop being constants, this switch will no longer
    // compile.
    switch(layoutId) {
        case com.nd.app.preschool.training.R.layout.ele_note_fragment_note_detail:
                return com.nd.ele.android.note.databinding.EleNoteFragmentNoteDetailBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.include_ele_note_course_tab_list_bottom:
                return com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListBottomBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.include_ele_note_course_tab_list_header:
                return com.nd.ele.android.note.databinding.IncludeEleNoteCourseTabListHeaderBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.include_ele_note_list_item_note:
                return com.nd.ele.android.note.databinding.IncludeEleNoteListItemNoteBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_application_result:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentApplicationResultBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_application_result_name:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentApplicationResultNameBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_bound_org_list:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentBoundOrgListBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_fill_info:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentFillInfoBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_history_login:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentHistoryLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_identify_code:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentIdentifyCodeBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_input_verification_code:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentInputVerificationCodeBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_list:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentListBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_login:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_org_login:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentOrgLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_person_login:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentPersonLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_reset_password_org:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordOrgBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_reset_password_select:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentResetPasswordSelectBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_send_verification_code:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentSendVerificationCodeBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_set_password:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentSetPasswordBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_sms_login:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentSmsLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_user_agreement:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentUserAgreementBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_fragment_user_name_login:
                return com.nd.sdp.uc.nduc.databinding.NducFragmentUserNameLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_include_mobile_or_email_input:
                return com.nd.sdp.uc.nduc.databinding.NducIncludeMobileOrEmailInputBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_include_third_login:
                return com.nd.sdp.uc.nduc.databinding.NducIncludeThirdLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_include_verify_code:
                return com.nd.sdp.uc.nduc.databinding.NducIncludeVerifyCodeBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_item_choose_org_title:
                return com.nd.sdp.uc.nduc.databinding.NducItemChooseOrgTitleBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_item_org_bound:
                return com.nd.sdp.uc.nduc.databinding.NducItemOrgBoundBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_item_third_login:
                return com.nd.sdp.uc.nduc.databinding.NducItemThirdLoginBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_item_user_bound:
                return com.nd.sdp.uc.nduc.databinding.NducItemUserBoundBinding.bind(view, bindingComponent);
        case com.nd.app.preschool.training.R.layout.nduc_module_agreement:
                return com.nd.sdp.uc.nduc.databinding.NducModuleAgreementBinding.bind(view, bindingComponent);
    }
    // Reached for any id without a case, including the 0 that getLayoutId returns for an unknown
    // tag, so callers must handle null.
    return null;
  }
  /**
   * Overload for a binding spread across several root views; it ignores its arguments.
   */
  android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent,
      android.view.View[] view, int layoutId) {
    // Returns null for every layout id, so none of the thirty layouts can be bound through this
    // path.
    return null;
  }
  /**
   * Converts a view tag into a layout id. A tag matches only if it is exactly "layout/" + layout
   * name + "_0", for example "layout/nduc_fragment_list_0" maps to R.layout.nduc_fragment_list.
   */
  int getLayoutId(String tag) {
    // Null guard first, because calling hashCode on a null tag would throw; 0 serves as the "no
    // layout" result here and at the end of the method.
    if (tag == null) {
      return 0;
    }
    // Switching on String.hashCode narrows the search to one case with a single int comparison.
    // Each case then confirms the match with equals, because different strings can share a hash
    // code.
    final int code = tag.hashCode();
    switch(code) {
      case 529876391: {
        if(tag.equals("layout/ele_note_fragment_note_detail_0")) {
              return com.nd.app.preschool.training.R.layout.ele_note_fragment_note_detail;
        }
        // A tag whose hash matches this case but whose text differs leaves the switch here and
        // ends at the final return 0, rather than returning the wrong layout.
        break;
      }
      case -91644769: {
        if(tag.equals("layout/include_ele_note_course_tab_list_bottom_0")) {
              return com.nd.app.preschool.training.R.layout.include_ele_note_course_tab_list_bottom;
        }
        break;
      }
      case 931157121: {
        if(tag.equals("layout/include_ele_note_course_tab_list_header_0")) {
              return com.nd.app.preschool.training.R.layout.include_ele_note_course_tab_list_header;
        }
        break;
      }
      case -1642290946: {
        if(tag.equals("layout/include_ele_note_list_item_note_0")) {
              return com.nd.app.preschool.training.R.layout.include_ele_note_list_item_note;
        }
        break;
      }
      case -927346186: {
        if(tag.equals("layout/nduc_fragment_application_result_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_application_result;
        }
        break;
      }
      case 2061461878: {
        if(tag.equals("layout/nduc_fragment_application_result_name_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_application_result_name;
        }
        break;
      }
      case -2105314364: {
        if(tag.equals("layout/nduc_fragment_bound_org_list_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_bound_org_list;
        }
        break;
      }
      case 1571952546: {
        if(tag.equals("layout/nduc_fragment_fill_info_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_fill_info;
        }
        break;
      }
      case -452027082: {
        if(tag.equals("layout/nduc_fragment_history_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_history_login;
        }
        break;
      }
      case -1238311944: {
        if(tag.equals("layout/nduc_fragment_identify_code_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_identify_code;
        }
        break;
      }
      case 2053698900: {
        if(tag.equals("layout/nduc_fragment_input_verification_code_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_input_verification_code;
        }
        break;
      }
      case 835606504: {
        if(tag.equals("layout/nduc_fragment_list_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_list;
        }
        break;
      }
      case 294378721: {
        if(tag.equals("layout/nduc_fragment_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_login;
        }
        break;
      }
      case -1105677562: {
        if(tag.equals("layout/nduc_fragment_org_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_org_login;
        }
        break;
      }
      case 578946057: {
        if(tag.equals("layout/nduc_fragment_person_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_person_login;
        }
        break;
      }
      case 1666818874: {
        if(tag.equals("layout/nduc_fragment_reset_password_org_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_reset_password_org;
        }
        break;
      }
      case 1963147752: {
        if(tag.equals("layout/nduc_fragment_reset_password_select_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_reset_password_select;
        }
        break;
      }
      case -287476572: {
        if(tag.equals("layout/nduc_fragment_send_verification_code_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_send_verification_code;
        }
        break;
      }
      case 1081021858: {
        if(tag.equals("layout/nduc_fragment_set_password_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_set_password;
        }
        break;
      }
      case 1064402043: {
        if(tag.equals("layout/nduc_fragment_sms_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_sms_login;
        }
        break;
      }
      case 337048736: {
        if(tag.equals("layout/nduc_fragment_user_agreement_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_user_agreement;
        }
        break;
      }
      case -58890655: {
        if(tag.equals("layout/nduc_fragment_user_name_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_fragment_user_name_login;
        }
        break;
      }
      case -852891732: {
        if(tag.equals("layout/nduc_include_mobile_or_email_input_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_include_mobile_or_email_input;
        }
        break;
      }
      case -1644001931: {
        if(tag.equals("layout/nduc_include_third_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_include_third_login;
        }
        break;
      }
      case -82605993: {
        if(tag.equals("layout/nduc_include_verify_code_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_include_verify_code;
        }
        break;
      }
      case 1681909884: {
        if(tag.equals("layout/nduc_item_choose_org_title_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_item_choose_org_title;
        }
        break;
      }
      case 657376030: {
        if(tag.equals("layout/nduc_item_org_bound_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_item_org_bound;
        }
        break;
      }
      case -1918336180: {
        if(tag.equals("layout/nduc_item_third_login_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_item_third_login;
        }
        break;
      }
      case -1458619727: {
        if(tag.equals("layout/nduc_item_user_bound_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_item_user_bound;
        }
        break;
      }
      case 573030238: {
        if(tag.equals("layout/nduc_module_agreement_0")) {
              return com.nd.app.preschool.training.R.layout.nduc_module_agreement;
        }
        break;
      }
    }
    // Reached for any tag not in the table. For instance "layout/nduc_fragment_list_1" fails every
    // equals check because only the "_0" suffix is listed.
    return 0;
  }
  /**
   * Returns the property name for a binding id by using the id directly as an index into
   * InnerBrLookup.sKeys.
   */
  String convertBrIdToString(int id) {
    // Bounds check keeps out-of-range ids from throwing ArrayIndexOutOfBoundsException. The table
    // has 48 entries, so valid ids are 0 through 47: id 0 gives "_all", id 47 gives "vm", and both
    // 48 and -1 give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
    /**
     * Holder class for the name table. The JVM initializes a nested class the first time one of
     * its static members is used, so the array is built on the first convertBrIdToString call, not
     * when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Entries are sorted alphabetically, with "_all" first because '_' sorts before lowercase
         * letters, and each entry's position is its binding id. Inserting a name in the middle
         * shifts every id after it, so this table and the ids that index it must change together.
         */
        static String[] sKeys = new String[]{
            "_all",
            "actionHandler",
            "addNote",
            "am",
            "avatar1",
            "avatar2",
            "avatar3",
            "avatarUrl",
            "bean",
            "content",
            "coureTab",
            "courseNotStartNoteCount",
            "courseTabBottom",
            "createTime",
            "currentUserAvatar",
            "currentUserDisplayName",
            "displayName",
            "exceerptedCountEquals0",
            "excerptFromUserName",
            "excerptedCount",
            "formalStatus",
            "fromAllNote",
            "fromExcepted",
            "iExcerpted",
            "iPraised",
            "isCanExcerpt",
            "isOpen",
            "mCurrentUserAvatar",
            "model",
            "myNote",
            "myNoteAndFromExcerpted",
            "myNoteAndReportedMoreThanFour",
            "noteId",
            "noteItem",
            "num",
            "open",
            "praiseText",
            "showInteriorAddNoteBtn",
            "startStudyYet",
            "targetName",
            "thirdLoginModel",
            "updateTime",
            "userId",
            "userNoteLimit",
            "util",
            "viewPraise",
            "viewPraiseMyNote",
            "vm"};
        /**
         * The private constructor keeps the holder from being instantiated outside this class.
         * Boolean.FALSE unboxes to false, so the print inside the check never executes.
         */
        private InnerBrLookup() {
            if(Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
