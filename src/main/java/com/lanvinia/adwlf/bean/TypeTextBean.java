package com.lanvinia.adwlf.bean;

/**
 * The text styles AddTextActivity offers.
 */
public class TypeTextBean {

	/** One style option: its type (AddTextActivity.TYPE_*), title and value ("1" on, "2" off). */
	public static class StyleEntity {
		private int type;
		private String title;
		private String value;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return "StyleEntity{type=" + type + ", title=" + title + ", value=" + value + "}";
		}
	}
}
