/*
 * Holds a lookup reply that pairs person codes with numeric user ids, plus a list of strings under
 * FailedList. The nested WordIdAndId type defines equality on Uid alone, so hash-based sets and
 * maps keep one pair per Uid whatever its person code.
 */
package nd.erp.android.entity;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class EnWorkIdAndIdsGet {
	public static class WordIdAndId {
		private long Uid;
		private String sPersonCode;

		public WordIdAndId() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public String getsPersonCode() {
			return sPersonCode;
		}

		public void setsPersonCode(String sPersonCode) {
			this.sPersonCode = sPersonCode;
		}

		public long getUid() {
			return Uid;
		}

		public void setUid(long uid) {
			Uid = uid;
		}

		/**
		 * Casts the long Uid down to its low 32 bits; for example 4294967297 gives 1, so ids that
		 * differ only in their high bits share a hash, and equals still tells them apart.
		 */
		@Override
		public int hashCode() {
			return (int) Uid;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof WordIdAndId) {
				return this.getUid() == ((WordIdAndId) obj).getUid();
			}
			// For any argument that is not a WordIdAndId, including null, Object identity is used,
			// which gives false.
			return super.equals(obj);
		}
	}

	private List<WordIdAndId> WorkIdAndUid;
	private List<String> FailedList;

	public EnWorkIdAndIdsGet() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<WordIdAndId> getWorkIdAndUid() {
		return WorkIdAndUid;
	}

	public void setWorkIdAndUid(List<WordIdAndId> workIdAndUid) {
		WorkIdAndUid = workIdAndUid;
	}

	public List<String> getFailedList() {
		return FailedList;
	}

	public void setFailedList(List<String> failedList) {
		FailedList = failedList;
	}
}
