/*
 * Holds an immutable birthday whose year, month and day may each be missing. A year that is null
 * or not above zero is stored as null. Month and day are kept as given and are judged valid only
 * when read: month 1 to 12, day 1 to 31. The has checks gate the getOr accessors, which fall back
 * to a caller's default, and those accessors feed age, the zero-padded string and the LocalDate
 * builders.
 */
package net.evrivan.cobra.models;

import java.util.Locale;

import net.evrivan.cobra.Logg;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Period;

public final class Birthday
{
	/**
	 * The year becomes null, while month and day stay 0, so every has check is false.
	 */
	public static Birthday MakeZeros()
	{
		return new Birthday(0, 0, 0);
	}

	private final Integer year, month, day;

	public Birthday(Integer year, Integer month, Integer day)
	{
		if(year == null || year <= 0)
		{
			year = null;
		}
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public boolean hasDay()
	{
		// Only the range 1 to 31 is checked, not the month's length, so day 31 with month 2 still
		// counts as having a day.
		return this.day != null && this.day > 0 && this.day < 32;
	}

	public int getDayOr(int defaultDay)
	{
		if(hasDay()) return this.day;
		return defaultDay;
	}

	public boolean hasMonth()
	{
		return this.month != null && this.month > 0 && this.month < 13;
	}

	public int getMonthOr(int defaultMonth)
	{
		if(hasMonth()) return this.month;
		return defaultMonth;
	}

	public boolean hasYear()
	{
		return this.year != null && this.year > 0;
	}

	public int getYearOr(int defaultYear)
	{
		if(hasYear()) return this.year;
		return defaultYear;
	}

	public boolean hasDayMonthYear()
	{
		return hasDay() && hasMonth() && hasYear();
	}

	public boolean hasDayMonth()
	{
		return hasDay() && hasMonth();
	}

	public Integer age()
	{
		if(!hasYear())
		{
			return null;
		}

		// A missing month or day defaults to 1, so a year-only birthday counts from 1 January of
		// that year, and only whole years up to today are kept.
		int age = new Period(new LocalDate(getYearOr(0), getMonthOr(1), getDayOr(1)), new LocalDate()).getYears();
		// A future year gives a negative age, and more than 150 years is also treated as unusable.
		if(age < 0 || age > 150)
		{
			Logg.w("Birthday", "Age out of bounds [0, 150], returning null");
			return null;
		}

		return age;
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
		{
			return true;
		}
		if(!(o instanceof Birthday))
		{ return false; }
		Birthday birthday = (Birthday)o;
		// Compares the raw stored fields, so month 13 and month 0 differ even though both read as
		// missing.
		return(this.day == null ? birthday.day == null : this.day.equals(birthday.day))
				  && (this.month == null ? birthday.month == null : this.month.equals(birthday.month))
				  && (this.year == null ? birthday.year == null : this.year.equals(birthday.year));
	}

	@Override
	public String toString()
	{
		return Birthday.class.getName() + "@" + this.year + "-" + this.month + "-" + this.day;
	}

	@Override
	public int hashCode()
	{
		int result;
		result = (this.day != null ? this.day.hashCode() : 0);
		result = 31 * result + (this.month != null ? this.month.hashCode() : 0);
		result = 31 * result + (this.year != null ? this.year.hashCode() : 0);
		return result;
	}

	public String getValue()
	{
		// Missing parts print as zeros, e.g. year 1990 with no month or day gives "1990-00-00".
		return String.format(Locale.US, "%04d-%02d-%02d", this.getYearOr(0), this.getMonthOr(0), this.getDayOr(0));
	}

	public LocalDate getDateOrZeros()
	{
		return new LocalDate(getYearOr(0), getMonthOr(0), getDayOr(0));
	}

	public LocalDate getDateWithDefaults(DateTime defaults)
	{
		// Each missing part is filled from the matching field of the given instant, and present
		// parts are kept.
		return new LocalDate(getYearOr(defaults.getYear()), getMonthOr(defaults.getMonthOfYear()),
							 getDayOr(defaults.getDayOfMonth()));
	}
}
