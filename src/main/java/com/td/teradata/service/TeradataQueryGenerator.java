package com.td.teradata.service;

import java.util.List;

public class TeradataQueryGenerator {

	public TeradataQueryGenerator(String databaseName, String tableName) {
		this.databaseName = databaseName;
		this.tableName = tableName;
	}

	public TeradataQueryGenerator() {

	}

	private String databaseName;
	private String tableName;

	public static boolean DISTINCT_COUNT = true;
	public static boolean MAX = true;
	public static boolean MIN = true;
	public static boolean MEAN = true;
	public static boolean SUM_OF_ALL_VALUES = true;
	public static boolean NO_OF_NULL = true;

	/*
	 * Generate row count query for the table.
	 */
	public String getTeradataTableCountQuery(String databaseName, String tableName) {
		String tableCountQuery = null;

		if (databaseName != null && !(databaseName.equals("")) && tableName != null && !(tableName.equals(""))) {
			tableCountQuery = "SELECT  '" + databaseName.trim() + "' AS DATABASE_NAME ," + "'" + tableName.trim()
			+ "' AS TABLE_NAME ,  COUNT(*) AS TABLE_COUNT  FROM " + databaseName.trim() + "."
					+ tableName.trim();

		}

		System.out.println("Table count : " + tableCountQuery);
		return tableCountQuery;

	}

	/*
	 * Statistics query for the given columns, chosen by each column's data type
	 */
	public String getTeradataStatsQuery(String databaseName, String tableName, List<String> columnList,
			List<String> dataTypeList, List<String> decimalFractionDigitList) {
		String tableStatsQuery = "";
		String column = null;
		String columnDataType = null;
		String decimalFracDigit = null;
		for (int i = 0; i < columnList.size(); i++) {
			column = columnList.get(i);
			columnDataType = dataTypeList.get(i);
			decimalFracDigit = decimalFractionDigitList.get(i);
			// ##AT => Arrays, ##BV => Binary, ##CF => Literal String Constants,
			// ##CV => Varchar, ##F => Float, ##I2 => Smallint
			// ##N / ##D => Number, ##I1 => Byteint
			// ##I => Integer, ##I8 => Bigint
			// ##DA => Date, ##TS => Timestamp

			// Case Literal String Constants and Varchar
			if ("CF".equals(columnDataType) || "CV".equals(columnDataType)) {

				// adding Distinct Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + "  (CS)) AS NUMBER(38,0)) AS " + column
							+ "_CV_CONT_DT ,";

				// Adding Minimum Length Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " MIN(CAST(LENGTH(LTRIM(RTRIM(" + column + "))) AS NUMBER(38,0))) AS " + column
							+ "_CV_MIN_LEN ,";

				// Adding Maximum Length Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " MAX(CAST(LENGTH(LTRIM(RTRIM(" + column + "))) AS NUMBER(38,0))) AS " + column
							+ "_CV_MAX_LEN ,";

				// Adding Sum of all values of a Column Function
				if (TeradataQueryGenerator.SUM_OF_ALL_VALUES)
					tableStatsQuery += " SUM(CAST(LENGTH(LTRIM(RTRIM(" + column + "))) AS NUMBER(38,0))) AS " + column
							+ "_SUM_LEN ,";

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS " + column + "_CV_TTL_NULL ,";

			} else if ("BV".equals(columnDataType)) {
				// Binary values are measured through their BASE16 text form
				// Adding Minimum Length Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " MIN(LENGTH(FROM_BYTES(" + column + ",'BASE16'))) AS " + column
							+ "_BV_MIN_LEN ,";

				// Adding Maximum Length Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " MAX(LENGTH(FROM_BYTES(" + column + ",'BASE16') )) AS " + column
							+ "_BV_MAX_LEN ,";

				// Adding Sum of all values of a Column Function
				if (TeradataQueryGenerator.SUM_OF_ALL_VALUES)
					tableStatsQuery += " SUM(LENGTH(FROM_BYTES(" + column + ",'BASE16'))) AS " + column + "_BV_SUM_LEN ,";

			} else if ("I".equals(columnDataType) || "I1".equals(columnDataType) || "I2".equals(columnDataType)
					|| "I8".equals(columnDataType)) {

				// adding Distinct Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + ") AS NUMBER(38,0)) AS "
							+ column + "_I_CNT_DIST ,";

				// Adding Minimum Value Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " MIN(CAST(" + column + " AS NUMBER(38,0))) AS "
							+ column + "_I_MIN ,";

				// Adding Maximum Value Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " MAX(CAST(" + column + " AS NUMBER(38,0))) AS "
							+ column + "_I_MAX ,";

				// Adding Sum of all values of a Column Function
				if (TeradataQueryGenerator.SUM_OF_ALL_VALUES)
					tableStatsQuery += " SUM(CAST(" + column + " AS NUMBER(38,0))) AS "
							+ column + "_I_SUM ,";

				// Adding Mean Value of all values of a Column Function
				if (TeradataQueryGenerator.MEAN)
					tableStatsQuery += " CAST(AVG(" + column + ") AS NUMBER(38,3)) AS "
							+ column + "_I_AVG ,";

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS "
							+ column + "_I_TTL_NULL ,";

			} else if ("N".equals(columnDataType)) {

				// adding Distinct Value Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + ") AS NUMBER(38,0)) AS " + column
							+ "_DN_CT_DIST ,";

				// Adding Minimum Value Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " MIN(" + column + " ) AS " + column + "_DN_MIN ,";

				// Adding Maximum Value Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " MAX(" + column + " ) AS " + column + "_DN_MAX ,";

				// Adding Sum of all values of a Column Function
				if (TeradataQueryGenerator.SUM_OF_ALL_VALUES) {

					if (decimalFracDigit.trim().equals("-128")) {
						tableStatsQuery += " SUM(CAST(" + column + " AS NUMBER(38,11))) AS " + column + "_DN_SUM ,";
					} else {
						tableStatsQuery += " SUM(CAST(" + column + " AS NUMBER(38," + decimalFracDigit + "))) AS "
								+ column + "_DN_SUM ,";
					}
				}
				// Adding Mean Value of all values of a Column Function
				if (TeradataQueryGenerator.MEAN) {
					if (decimalFracDigit.trim().equals("-128")) {
						tableStatsQuery += " CAST(AVG(" + column + ") AS NUMBER(38,3)) AS " + column + "_DN_AVG ,";
					} else {
						tableStatsQuery += " CAST(AVG(" + column + ") AS NUMBER(38,3)) AS " + column + "_DN_AVG ,";
					}
				}

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS " + column + "_ND_TL_NL ,";

			} else if ("D".equals(columnDataType)) {

				// adding Distinct Value Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + ") AS NUMBER(38,0)) AS " + column
							+ "_DN_CT_DIST ,";

				// Adding Minimum Value Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " MIN(" + column + " ) AS " + column + "_DN_MIN ,";

				// Adding Maximum Value Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " MAX(" + column + " ) AS " + column + "_DN_MAX ,";

				// Adding Sum of all values of a Column Function
				if (TeradataQueryGenerator.SUM_OF_ALL_VALUES)
					tableStatsQuery += " SUM(CAST(" + column + " AS NUMBER(38," + decimalFracDigit + "))) AS " + column
							+ "_DN_SUM ,";
				// Adding Mean Value of all values of a Column Function
				if (TeradataQueryGenerator.MEAN)
					tableStatsQuery += " CAST(AVG(" + column + ") AS NUMBER(38,3)) AS " + column + "_DN_AVG ,";

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS " + column + "_ND_TL_NL ,";

				// "Float"
			} else if ("F".equals(columnDataType)) {

				// adding Distinct Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + ") AS NUMBER(38,0))  AS " + column
							+ "_F_CT_DIST ,";
				// Adding Minimum Value Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " MIN(" + column + " ) AS " + column + "_F_MIN ,";

				// Adding Maximum Value Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " MAX(" + column + ") AS " + column + "_F_MAX ,";

				// Adding Sum of all values of a Column Function
				if (TeradataQueryGenerator.SUM_OF_ALL_VALUES)
					tableStatsQuery += " SUM(" + column + ") AS " + column + "_F_SUM ,";
				// Adding Mean Value of all values of a Column Function
				if (TeradataQueryGenerator.MEAN)
					tableStatsQuery += " AVG(" + column + " ) AS " + column + "_F_AVG ,";

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS " + column + "_F_TL_NULL ,";

			} else if ("DA".equals(columnDataType)) {

				// adding Distinct Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + ") AS NUMBER(38,0)) AS " + column
							+ "_DA_CT_DT ,";

				// Adding Minimum Value Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " LTRIM(RTRIM(TO_CHAR(MIN(" + column + ") , 'YYYY-MM-DD')))  AS " + column
							+ "_DA_MIN ,";

				// Adding Maximum Value Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " LTRIM(RTRIM(TO_CHAR(MAX(" + column + ") , 'YYYY-MM-DD')))  AS " + column
							+ "_DA_MAX ,";

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS " + column + "_DA_TL_NL ,";

			} else if ("TS".equals(columnDataType)) {

				// adding Distinct Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + ") AS NUMBER(38,0)) AS " + column
							+ "_TS_CT_DT ,";

				// Adding Minimum Value Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " LTRIM(RTRIM(TO_CHAR(MIN(" + column + ") , 'YYYY-MM-DD HH24:MI:SS')))  AS "
							+ column + "_TS_MIN ,";

				// Adding Maximum Value Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " LTRIM(RTRIM(TO_CHAR(MAX(" + column + ") , 'YYYY-MM-DD HH24:MI:SS')))  AS "
							+ column + "_TS_MAX ,";

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS " + column + "_TS_TL_NL ,";

			} else if ("AT".equals(columnDataType)) {
				// adding Distinct Count
				if (TeradataQueryGenerator.DISTINCT_COUNT)
					tableStatsQuery += " CAST(COUNT(DISTINCT " + column + ") AS NUMBER(38,0)) AS " + column
							+ "_AT_CNT_DIST ,";

				// Adding Minimum Value Function
				if (TeradataQueryGenerator.MIN)
					tableStatsQuery += " MIN(" + column + ")  AS " + column + "_AT_MIN ,";

				// Adding Maximum Value Function
				if (TeradataQueryGenerator.MAX)
					tableStatsQuery += " MAX(" + column + ")  AS " + column + "_AT_MAX ,";

				// Adding Function for Total Null Values
				if (TeradataQueryGenerator.NO_OF_NULL)
					tableStatsQuery += " SUM(CASE WHEN " + column
							+ " IS NULL THEN CAST (1 as NUMBER(38,0)) ELSE 0 END) AS " + column + "_AT_TTAL_NL ,";

			}

		}

		if (tableStatsQuery != null && !(tableStatsQuery.equalsIgnoreCase(""))) {
			// drop the trailing comma
			tableStatsQuery = tableStatsQuery.substring(0, tableStatsQuery.length() - 1);
			tableStatsQuery = "SELECT '" + databaseName.trim() + "' AS DATABASE_NAME, " + "'" + tableName.trim()
					+ "' AS TABLENAME, " + tableStatsQuery + " FROM " + databaseName.trim() + "." + tableName.trim();
		}

		return tableStatsQuery;

	}

	public String getTeradataAllColCompareQuery(String database, String tableName, List<String> columnList,
			String orderByClause) {

		String allColCompareQuery = null;

		String columnAliasString = ",";

		if (columnList != null && columnList.size() > 0) { // Adding column
																// aliases
			for (int i = 0; i < columnList.size(); i++) {
				String column = columnList.get(i);

				columnAliasString += " " + column + " AS " + column + ",";
			}

			columnAliasString = columnAliasString.substring(1, columnAliasString.length() - 1);

			allColCompareQuery = "SELECT '" + database.trim() + "' AS DATABASE_NAME, " + "'" + tableName.trim()
					+ "' AS TABLENAME, " + columnAliasString + " FROM " + database.trim() + "." + tableName.trim()
					+ " ORDER BY " + orderByClause;
		}

		return allColCompareQuery;
	}

}
