/*
 * Static helpers that fill caller-supplied lists with fixed ProvinceBean (id, label) choices and
 * build the nested lists behind year, month and day pickers. Every method only appends and none
 * clears its input, so callers pass in the lists they want filled, normally empty ones. The date
 * builders fill up to three lists linked by position: years, then a month-label list per year,
 * then a list of day lists per year. They read Calendar.getInstance() on each call, so their
 * output depends on the date they run.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DataModel {
	/**
	 * Appends seven insurance-type labels with ids 0 to 6 in list order; the list is changed in
	 * place and nothing is returned.
	 */
	public static void initGrcbxxData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "养老保险"));
		typelist.add(new ProvinceBean(1, "生育保险"));
		typelist.add(new ProvinceBean(2, "医疗保险"));
		typelist.add(new ProvinceBean(3, "工伤保险"));
		typelist.add(new ProvinceBean(4, "失业保险"));
		typelist.add(new ProvinceBean(5, "居民养老"));
		typelist.add(new ProvinceBean(6, "居民医疗"));
	}

	/**
	 * Appends eleven fixed year labels with ids 0 to 10, not taken from the calendar, and returns
	 * the same list it was given so the caller can fill and assign in one step.
	 */
	public static ArrayList<ProvinceBean> initPayYearData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "2010"));
		typelist.add(new ProvinceBean(1, "2011"));
		typelist.add(new ProvinceBean(2, "2012"));
		typelist.add(new ProvinceBean(3, "2013"));
		typelist.add(new ProvinceBean(4, "2014"));
		typelist.add(new ProvinceBean(5, "2015"));
		typelist.add(new ProvinceBean(6, "2016"));
		typelist.add(new ProvinceBean(7, "2017"));
		typelist.add(new ProvinceBean(8, "2018"));
		typelist.add(new ProvinceBean(9, "2019"));
		typelist.add(new ProvinceBean(10, "2020"));
		return typelist;
	}

	/**
	 * Appends two payment-form labels with ids 0 and 1 and returns the list it was given.
	 */
	public static ArrayList<ProvinceBean> initPayFormData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "自己缴费"));
		typelist.add(new ProvinceBean(1, "帮人代缴"));
		return typelist;
	}

	/**
	 * The amounts exist only as text inside the labels; nothing here computes with them.
	 */
	public static ArrayList<ProvinceBean> initPayTypeData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "一档-120元"));
		typelist.add(new ProvinceBean(1, "二挡-240元"));
		typelist.add(new ProvinceBean(2, "三档-360元"));
		return typelist;
	}

	/**
	 * Adds one province to provinces and its twenty city labels as one list to citises, so
	 * provinces.get(k) and citises.get(k) stay paired only if both lists start out the same
	 * length.
	 */
	public static void initShengShi(ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<ProvinceBean>> citises) {
		ArrayList<ProvinceBean> child;

		// 广东
		child = new ArrayList<ProvinceBean>();
		provinces.add(new ProvinceBean(0, "广东省"));
		child.add(new ProvinceBean(0, "广州市"));
		child.add(new ProvinceBean(1, "韶关市"));
		child.add(new ProvinceBean(2, "深圳市"));
		child.add(new ProvinceBean(3, "汕头市"));
		child.add(new ProvinceBean(4, "佛山市"));
		child.add(new ProvinceBean(5, "江门市"));
		child.add(new ProvinceBean(6, "湛江市"));
		child.add(new ProvinceBean(7, "茂名市"));
		child.add(new ProvinceBean(8, "肇庆市"));
		child.add(new ProvinceBean(9, "惠州市"));
		child.add(new ProvinceBean(10, "梅州市"));
		child.add(new ProvinceBean(11, "汕尾市"));
		child.add(new ProvinceBean(12, "河源市"));
		child.add(new ProvinceBean(13, "阳江市"));
		child.add(new ProvinceBean(14, "清远市"));
		child.add(new ProvinceBean(15, "东莞市"));
		child.add(new ProvinceBean(16, "中山市"));
		child.add(new ProvinceBean(17, "潮州市"));
		child.add(new ProvinceBean(18, "揭阳市"));
		child.add(new ProvinceBean(19, "云浮市"));
		citises.add(child);
	}

	// 民族
	public static void initMinZu(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "汉族"));
		typelist.add(new ProvinceBean(1, "彝族"));
		typelist.add(new ProvinceBean(2, "满族"));
	}

	// 学历
	public static void initXueLi(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "小学"));
		typelist.add(new ProvinceBean(1, "初中"));
		typelist.add(new ProvinceBean(2, "高中"));
		typelist.add(new ProvinceBean(3, "专科"));
		typelist.add(new ProvinceBean(4, "本科"));
		typelist.add(new ProvinceBean(5, "研究生"));
		typelist.add(new ProvinceBean(6, "硕士"));
		typelist.add(new ProvinceBean(7, "博士"));
	}

	// 数字
	public static void initShuZi(ArrayList<ProvinceBean> typelist) {
		// Labels are percentage strings; the ids 0 to 7 only give their position.
		typelist.add(new ProvinceBean(0, "0.2%"));
		typelist.add(new ProvinceBean(1, "0.4%"));
		typelist.add(new ProvinceBean(2, "0.7%"));
		typelist.add(new ProvinceBean(3, "0.9%"));
		typelist.add(new ProvinceBean(4, "1.1%"));
		typelist.add(new ProvinceBean(5, "1.3%"));
		typelist.add(new ProvinceBean(6, "1.6%"));
		typelist.add(new ProvinceBean(7, "1.9%"));
	}

	/**
	 * Uses CodeTypeData with string codes "0" and "1" instead of the int ids of ProvinceBean.
	 */
	public static void initYllbData(ArrayList<CodeTypeData> typelist) {
		typelist.add(new CodeTypeData("0", "住院"));
		typelist.add(new CodeTypeData("1", "门诊挂号"));
	}

	
	/**
	 * Accepts any List, not only ArrayList; the label with id 0 comes before the four category
	 * labels.
	 */
	public static void initYPDL(List<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "全部"));
		typelist.add(new ProvinceBean(1, "内科用药"));
		typelist.add(new ProvinceBean(2, "抗微生物药物"));
		typelist.add(new ProvinceBean(3, "抗肿瘤药物"));
		typelist.add(new ProvinceBean(4, "神经系统用药"));
	}
	/**
	 * Returns the list it was given after appending four labels.
	 */
	public static ArrayList<ProvinceBean> initChangeTypeData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "全部"));
		typelist.add(new ProvinceBean(1, "停保"));
		typelist.add(new ProvinceBean(1, "续保"));
		typelist.add(new ProvinceBean(1, "单位变更"));
		return typelist;
	}
	
	/**
	 * Returns the list it was given after appending six labels.
	 */
	public static ArrayList<ProvinceBean> initTypeOfInsuranceData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "养老保险"));
		typelist.add(new ProvinceBean(1, "医疗保险"));
		typelist.add(new ProvinceBean(1, "失业保险"));
		typelist.add(new ProvinceBean(1, "工伤保险"));
		typelist.add(new ProvinceBean(1, "城乡居民医疗"));
		typelist.add(new ProvinceBean(1, "城乡居民养老"));
		return typelist;
	}

	// 时间
	public static void initTime(ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<ProvinceBean>> citylist) {

		Calendar calendar = Calendar.getInstance();
		// a counts the years back to 1990; the loop runs a + 1 times, adding the current year
		// first and 1990 last, each with id i.
		int a = calendar.get(Calendar.YEAR) - 1990;
		int js;
		for (int i = 0; i < a + 1; i++) {
			provinces.add(new ProvinceBean(i, (calendar.get(Calendar.YEAR) - i) + ""));
			ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
			// Only the final pass, where i equals a and the year label is 1990, gets months 01 up
			// to the current month: MONTH is zero-based, so in May it is 4, js is 6 and j runs 1
			// to 5. Every other pass gets 01 to 12.
			if (i == a) {
				js = calendar.get(Calendar.MONTH) + 2;
			} else {
				js = 13;
			}
			for (int j = 1; j < js; j++) {
				// Months below 10 get a leading zero so every label has two digits; each id is j -
				// 1.
				if (j < 10) {
					cities.add(new ProvinceBean(j - 1, "0" + j));
				} else {
					cities.add(new ProvinceBean(j - 1, j + ""));
				}
			}
			citylist.add(cities);
		}
		// Only provinces is reversed, into oldest-first order with descending ids; citylist keeps
		// its build order, so its last, shortened list sits at the same index as the current year.
		// Entries already in provinces are reordered too.
		Collections.reverse(provinces);
	}
	
	
	/**
	 * Builds a window of the last months months ending at the current month, either in one year or
	 * split over the previous and current year.
	 */
	public static void initTime_(ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<ProvinceBean>> citylist,
			int months) {
		Calendar calendar = Calendar.getInstance();
		// When months equals the current month the window fits in the current year, so this branch
		// runs.
		if (calendar.get(Calendar.MONTH) + 1 >= months) {
			provinces.add(new ProvinceBean(0, calendar.get(Calendar.YEAR) + ""));
			ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
			for (int j = 0; j < months; j++) {
				// The label is currentMonth - months + j + 1, so with current month 5 and months 3
				// the labels are 03, 04 and 05 with ids 0 to 2.
				if (calendar.get(Calendar.MONTH) + 1 - months + j + 1 < 10) {
					cities.add(new ProvinceBean(j, "0" + (calendar.get(Calendar.MONTH) + 1 - months + j + 1)));
				} else {
					cities.add(new ProvinceBean(j, (calendar.get(Calendar.MONTH) + 1 - months + j + 1) + ""));
				}
			}
			citylist.add(cities);
		} else {
			// The previous year is added before the current one, so citylist gets the
			// previous-year months first as well, below.
			provinces.add(new ProvinceBean(0, (calendar.get(Calendar.YEAR) - 1) + ""));
			provinces.add(new ProvinceBean(1, (calendar.get(Calendar.YEAR)) + ""));
			ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
			ArrayList<ProvinceBean> cities2 = new ArrayList<ProvinceBean>();
			// With current month 2 and months 3, ys is 1. The previous year gets 12, and the
			// current year gets 01 and 02.
			int ys = Math.abs(months - (calendar.get(Calendar.MONTH) + 1));
			// cities2 holds 01 up to the current month; its ids start at 1, while the
			// previous-year list uses ids from 0.
			for (int j = 1; j < calendar.get(Calendar.MONTH) + 1 + 1; j++) {
				if (j < 10) {
					cities2.add(new ProvinceBean(j, "0" + j));
				} else {
					cities2.add(new ProvinceBean(j, j + ""));
				}
			}
			// Counts down from 12 for ys months; the reverse below puts them in ascending order.
			for (int j = 0; j < ys; j++) {
				if (13 - 1 - j < 10) {
					cities.add(new ProvinceBean(j, "0" + (13 - 1 - j)));
				} else {
					cities.add(new ProvinceBean(j, (13 - 1 - j) + ""));
				}
			}
			Collections.reverse(cities);
			citylist.add(cities);
			citylist.add(cities2);
		}

	}

	/**
	 * Builds a window of about thirty days ending today. From the 30th on it fits in the current
	 * month; before that the days ahead of the 1st come from the previous month, so two months,
	 * and in January two years, are added.
	 */
	public static void initTime_s(ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<ProvinceBean>> citylist,
			ArrayList<ArrayList<ArrayList<ProvinceBean>>> digital) {
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);
		int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
		if (month == 1) {
			if (day_of_month < 30) {
				ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
				ArrayList<ProvinceBean> cities2 = new ArrayList<ProvinceBean>();
				ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ArrayList<ProvinceBean>> digital3 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ProvinceBean> zj2 = new ArrayList<ProvinceBean>();
				ArrayList<ProvinceBean> zj1 = new ArrayList<ProvinceBean>();
				int year_ = calendar.get(Calendar.YEAR) - 1;
				
				cities.add(new ProvinceBean(0, "12"));
				cities2.add(new ProvinceBean(0, "01"));
				
				provinces.add(new ProvinceBean(0, "" + year_));
				provinces.add(new ProvinceBean(1, "" + year));
				
				citylist.add(cities);
				citylist.add(cities2);
				
				for (int i = 1; i <= day_of_month; i++) {
					zj1.add(new ProvinceBean(i - 1, "" + i));
				}
				// Adds 30 - day_of_month December days counting down from 31; on the 25th that is
				// 31, 30, 29, 28 and 27, reversed below to 27 to 31, which with 1 to 25 makes 30
				// days.
				for (int i = 0; i < 30 - day_of_month; i++) {
					zj2.add(new ProvinceBean(i, "" + (31 - i)));
				}
				Collections.reverse(zj2);
				digital2.add(zj2);
				digital3.add(zj1);
				// digital gets one entry per year in the same order as provinces: the December
				// days, then the January days.
				digital.add(digital2);
				digital.add(digital3);
			} else {
				ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
				ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ProvinceBean> zj2 = new ArrayList<ProvinceBean>();

				provinces.add(new ProvinceBean(0, year + ""));
				cities.add(new ProvinceBean(0, "01"));
				citylist.add(cities);
				
				// Starting at day 1 on the 30th and at day 2 on the 31st keeps the list at 30
				// entries.
				int day = (day_of_month == 30) ? 1 : 2;
				for (int i = day; i <= day_of_month; i++) {
					zj2.add(new ProvinceBean(((i == 1) ? (i - 1) : (i - 2)), i + ""));
				}
				digital2.add(zj2);
				digital.add(digital2);
			}
		} else if (month == 2) {
			// February never reaches the 30th, so it has only this two-month branch; both months
			// are in the current year, so one year and one month list holding 01 and 02 are added.
			ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
			ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
			ArrayList<ArrayList<ProvinceBean>> digital3 = new ArrayList<ArrayList<ProvinceBean>>();
			ArrayList<ProvinceBean> zj2 = new ArrayList<ProvinceBean>();
			ArrayList<ProvinceBean> zj1 = new ArrayList<ProvinceBean>();

			cities.add(new ProvinceBean(0, "01"));
			cities.add(new ProvinceBean(1, "02"));
			provinces.add(new ProvinceBean(0, year + ""));
			citylist.add(cities);

			for (int i = 1; i <= day_of_month; i++) {
				zj1.add(new ProvinceBean(i - 1, "" + i));
			}
			for (int i = 0; i < 30 - day_of_month; i++) {
				// Every January entry gets the same id, 30 - day_of_month - 1. Labels count down
				// from 31 and are reversed, so on the 10th January gives 12 to 31 and February 1
				// to 10.
				zj2.add(new ProvinceBean(30 - day_of_month - 1, (31 - i) + ""));
			}
			Collections.reverse(zj2);
			digital2.add(zj2);
			digital2.add(zj1);

			// digital3 holds the same two list objects as digital2 and both go into digital, so
			// digital ends with two entries for one year, and changing a day list changes it in
			// both.
			digital3.add(zj2);
			digital3.add(zj1);

			digital.add(digital2);
			digital.add(digital3);
		} else if (month == 3) {
			if (day_of_month < 30) {
				ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
				ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ArrayList<ProvinceBean>> digital3 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ProvinceBean> zj2 = new ArrayList<ProvinceBean>();
				ArrayList<ProvinceBean> zj1 = new ArrayList<ProvinceBean>();
				// Month labels here are unpadded month numbers such as 2 and 3, unlike the 01 and
				// 02 of the February branch.
				cities.add(new ProvinceBean(0, (month - 1) + ""));
				cities.add(new ProvinceBean(1, month + ""));
				provinces.add(new ProvinceBean(0, "" + year));
				citylist.add(cities);

				for (int i = 1; i <= day_of_month; i++) {
					zj1.add(new ProvinceBean(i - 1, "" + i));
				}
				// Leap-year rule: divisible by 4 but not by 100, or divisible by 400. A leap year
				// gives February days counting down from 29, a common year from 28.
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
					for (int i = 0; i < 30 - day_of_month; i++) {
						zj2.add(new ProvinceBean(i, (29 - i) + ""));
					}
				} else {
					// The i < 28 bound stops at day 1 in a common year: on March 1st, 30 - 1 asks
					// for 29 days but only 28 to 1 exist.
					for (int i = 0; i < 30 - day_of_month && i < 28; i++) {
						zj2.add(new ProvinceBean(30 - day_of_month - 1, (28 - i) + ""));
					}
				}
				Collections.reverse(zj2);
				digital2.add(zj2);
				digital2.add(zj1);

				digital3.add(zj2);
				digital3.add(zj1);

				digital.add(digital2);
				digital.add(digital3);
			} else {
				ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
				ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ProvinceBean> zj2 = new ArrayList<ProvinceBean>();

				provinces.add(new ProvinceBean(0, year + ""));

				// A single month, labelled with the unpadded month number.
				cities.add(new ProvinceBean(0, month + ""));

				citylist.add(cities);
				int day = (day_of_month == 30) ? 1 : 2;
				for (int i = day; i <= day_of_month; i++) {
					zj2.add(new ProvinceBean(((i == 1) ? (i - 1) : (i - 2)), i + ""));
				}
				digital2.add(zj2);
				digital.add(digital2);
			}
		} else {
			if (day_of_month < 30) {
				ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
				ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ArrayList<ProvinceBean>> digital3 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ProvinceBean> zj2 = new ArrayList<ProvinceBean>();
				ArrayList<ProvinceBean> zj1 = new ArrayList<ProvinceBean>();
				cities.add(new ProvinceBean(0, (month - 1) + ""));
				cities.add(new ProvinceBean(1, month + ""));
				provinces.add(new ProvinceBean(0, year + ""));
				citylist.add(cities);

				for (int i = 1; i <= day_of_month; i++) {
					zj1.add(new ProvinceBean(i - 1, "" + i));
				}
				for (int i = 0; i < 30 - day_of_month; i++) {
					// month - 1 ranges from 3 to 11 here; of those, 3, 5, 7, 8 and 10 have 31
					// days, so their count-down starts at 31, the others at 30. In June on the
					// 20th, May gives 22 to 31 after the reverse.
					if (month - 1 == 3 || month - 1 == 5 || month - 1 == 7 || month - 1 == 8 || month - 1 == 10) {
						zj2.add(new ProvinceBean(30 - day_of_month - 1, (31 - i) + ""));
					} else {
						zj2.add(new ProvinceBean(30 - day_of_month - 1, (30 - i) + ""));
					}

				}
				Collections.reverse(zj2);
				digital2.add(zj2);
				digital2.add(zj1);

				digital3.add(zj2);
				digital3.add(zj1);

				digital.add(digital2);
				digital.add(digital3);
			} else {
				ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
				ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
				ArrayList<ProvinceBean> zj2 = new ArrayList<ProvinceBean>();

				provinces.add(new ProvinceBean(0, year + ""));

				cities.add(new ProvinceBean(0, month + ""));

				citylist.add(cities);
				// Same 30-entry rule as in the January branch.
				int day = (day_of_month == 30) ? 1 : 2;
				for (int i = day; i <= day_of_month; i++) {
					zj2.add(new ProvinceBean(((i == 1) ? (i - 1) : (i - 2)), i + ""));
				}

				digital2.add(zj2);
				digital.add(digital2);
			}
		}
	}

	
	// 所有的年份
	public static void initYears(ArrayList<ProvinceBean> provinces, int startYear) {

		Calendar calendar = Calendar.getInstance();
		// Adds the current year down to startYear with ids i, then reverses into ascending order;
		// with startYear two years back this gives three labels. A startYear after the current
		// year leaves the loop empty, and entries already in the list are reordered by the
		// reverse.
		int a = calendar.get(Calendar.YEAR) - startYear;
		for (int i = 0; i < a + 1; i++) {
			provinces.add(new ProvinceBean(i, (calendar.get(Calendar.YEAR) - i) + ""));
		}
		Collections.reverse(provinces);
	}
	
	public static void initYearNext(ArrayList<ProvinceBean> provinces, int startYear) {

		Calendar calendar = Calendar.getInstance();
		// Works like initYears, but the range ends at the year after the current one, so it yields
		// one more label.
		int a = (calendar.get(Calendar.YEAR) + 1) - startYear;
		for (int i = 0; i < a + 1; i++) {
			provinces.add(new ProvinceBean(i, (calendar.get(Calendar.YEAR) + 1 - i) + ""));
		}
		Collections.reverse(provinces);
	}
	
	/**
	 * Builds year, month and day lists from 1990 through the year after the current one; position
	 * k in provinces, citylist and digital refers to the same year.
	 */
	public static void initTimenyr(ArrayList<ProvinceBean> provinces, ArrayList<ArrayList<ProvinceBean>> citylist,
			ArrayList<ArrayList<ArrayList<ProvinceBean>>> digital) {

		Calendar calendar = Calendar.getInstance();
		int a = (calendar.get(Calendar.YEAR) + 1) - 1990;
		int js;
		boolean rs = true;
		// Counting i down from a makes year rise from 1990, while each year's id is i, so ids fall
		// as years rise.
		for (int i = a; i >= 0; i--) {
			int year = calendar.get(Calendar.YEAR) + 1 - i;
			ArrayList<ProvinceBean> cities = new ArrayList<ProvinceBean>();
			provinces.add(new ProvinceBean(i, year + ""));
			ArrayList<ArrayList<ProvinceBean>> digital2 = new ArrayList<ArrayList<ProvinceBean>>();
			// i is 0 only on the last pass, the year after the current one; it gets months 01 up
			// to the current month, every earlier year 01 to 12.
			if (i == 0) {
				js = calendar.get(Calendar.MONTH) + 2;
			} else {
				js = 13;
			}
			for (int j = 1; j < js; j++) {
				if (j < 10) {
					cities.add(new ProvinceBean(j - 1, "0" + j));
				} else {
					cities.add(new ProvinceBean(j - 1, j + ""));
				}

				// 依据年月计算该月有多少天
				if (j == 1 || j == 3 || j == 5 || j == 7 || j == 8 || j == 10 || j == 12) {
					int zj;
					if (i == 0) {
						if (j == (calendar.get(Calendar.MONTH) + 1)) {
							// Limits are exclusive: 32 gives days 01 to 31, while on the last pass
							// the month equal to the current month stops at today's day of month.
							zj = calendar.get(Calendar.DAY_OF_MONTH) + 1;
						} else {
							zj = 32;
						}
					} else {
						zj = 32;
					}
					ArrayList<ProvinceBean> zj1 = new ArrayList<ProvinceBean>();
					for (int k = 1; k < zj; k++) {
						if (k < 10) {
							zj1.add(new ProvinceBean(k - 1, "0" + k));
						} else {
							zj1.add(new ProvinceBean(k - 1, k + ""));
						}
					}
					digital2.add(zj1);
				} else if (j == 2) {

					// The leap test uses the loop year, not the current one: a leap year gives
					// limit 30 and days 01 to 29, any other year 29 and days 01 to 28.
					if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
						rs = true;
					} else {
						rs = false;
					}
					int zj;
					if (rs) {
						zj = 30;
					} else {
						zj = 29;
					}
					ArrayList<ProvinceBean> zj1 = new ArrayList<ProvinceBean>();
					if (i == 0) {
						if (j == (calendar.get(Calendar.MONTH) + 1)) {
							zj = calendar.get(Calendar.DAY_OF_MONTH) + 1;
						} else {
							zj = zj;
						}
					} else {
						zj = zj;
					}
					for (int k = 1; k < zj; k++) {
						if (k < 10) {
							zj1.add(new ProvinceBean(k - 1, "0" + k));
						} else {
							zj1.add(new ProvinceBean(k - 1, k + ""));
						}
					}
					digital2.add(zj1);
				} else {
					// The remaining months are the 30-day ones, so the limit is 31 unless the
					// last-pass cut applies.
					int zj;
					if (i == 0) {
						if (j == (calendar.get(Calendar.MONTH) + 1)) {
							zj = calendar.get(Calendar.DAY_OF_MONTH) + 1;
						} else {
							zj = 31;
						}
					} else {
						zj = 31;
					}
					ArrayList<ProvinceBean> zj1 = new ArrayList<ProvinceBean>();
					for (int k = 1; k < zj; k++) {
						if (k < 10) {
							zj1.add(new ProvinceBean(k - 1, "0" + k));
						} else {
							zj1.add(new ProvinceBean(k - 1, k + ""));
						}
					}
					digital2.add(zj1);
				}
			}
			// Each year's month list and its day lists are added together, keeping all three lists
			// the same length.
			citylist.add(cities);
			digital.add(digital2);
		}
	}

	/**
	 * Appends three numeric labels "1" to "3" with ids 0 to 2 and returns the list it was given.
	 */
	public static ArrayList<ProvinceBean> initSytsData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "1"));
		typelist.add(new ProvinceBean(1, "2"));
		typelist.add(new ProvinceBean(2, "3"));
		return typelist;
	}

	/**
	 * Returns the list it was given after appending four labels.
	 */
	public static ArrayList<ProvinceBean> initSylbData(ArrayList<ProvinceBean> typelist) {
		typelist.add(new ProvinceBean(0, "产前检查"));
		typelist.add(new ProvinceBean(1, "分娩"));
		typelist.add(new ProvinceBean(2, "计划生育手术"));
		typelist.add(new ProvinceBean(2, "孕产期"));
		return typelist;
	}
}
