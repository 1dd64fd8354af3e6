/*
 * Offers the pieces of an arithmetic evaluator, operator precedence and a single binary step, plus
 * decimal rounding.
 */
package app.ui.list;

import java.math.BigDecimal;
import java.math.RoundingMode;
public class CalcUtils {
	/**
	 * Parentheses rank 0, below + and - at 1 and *, / and % at 2; any other character gives -1.
	 */
	private static int priority(char op) {
		switch (op) {
		case '(':
		case ')':
			return 0;
		case '+':
		case '-':
			return 1;
		case '*':
		case '/':
		case '%':
			return 2;
		default:
			return -1;
		}
	}
	
	/**
	 * These are double operations, so dividing by zero yields Infinity or NaN rather than
	 * throwing, and % keeps fractions (7.5 % 2 is 1.5).
	 */
	private static double compute(double op1, double op2, char operation) {
		switch (operation) {
		case '+':
			return op1 + op2;
		case '-':
			return op1 - op2;
		case '*':
			return op1 * op2;
		case '/':
			return op1 / op2;
		case '%':
			return op1 % op2;
		default:
			return 0D;	
		}
	}
	
	/**
	 * Building from the decimal string rounds the printed value, so round(2.345, 2) gives 2.35.
	 * NaN or an infinite input makes the BigDecimal constructor throw NumberFormatException.
	 */
	public final static double round(double d, int precision) {
		BigDecimal bd = new BigDecimal(String.valueOf(d));
		return bd.setScale(precision, RoundingMode.HALF_UP).doubleValue();
	}
}
