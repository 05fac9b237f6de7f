/*
 * Builds one generator and prints, for SALES.ORDERS, a row-count query, a per-column statistics
 * query and an all-column query ordered by ORDER_ID.
 */
import java.util.Arrays;
import java.util.List;

import com.td.teradata.service.TeradataQueryGenerator;

/*
 * Prints the three queries for one small sample table, SALES.ORDERS.
 */
public class QueryExample {

	public static void main(String[] args) {
		TeradataQueryGenerator generator = new TeradataQueryGenerator();
		List<String> columns = Arrays.asList("ORDER_ID", "CUSTOMER_NAME", "AMOUNT", "ORDER_DATE", "UPDATED_AT");
		// Type codes and fraction digits pair by index with the columns above, so AMOUNT gets code
		// N and scale 2.
		List<String> dataTypes = Arrays.asList("I", "CV", "N", "DA", "TS");
		List<String> fractionDigits = Arrays.asList("0", "0", "2", "0", "0");

		System.out.println(generator.getTeradataTableCountQuery("SALES", "ORDERS"));
		System.out.println(generator.getTeradataStatsQuery("SALES", "ORDERS", columns, dataTypes, fractionDigits));
		System.out.println(generator.getTeradataAllColCompareQuery("SALES", "ORDERS", columns, "ORDER_ID"));
	}
}
