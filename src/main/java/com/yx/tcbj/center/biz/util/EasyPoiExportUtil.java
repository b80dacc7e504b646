/*
 * Wraps the easypoi library for two jobs: reading Excel rows into typed objects, and writing a
 * list of objects to an Excel file on local disk whose file URI is returned. Export picks the
 * workbook format from the extension, creates the target directory on demand and never overwrites
 * an existing file.
 */
package com.yx.tcbj.center.biz.util;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.result.ExcelImportResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class EasyPoiExportUtil {

    /**
     * Private constructor, because only static helpers are offered.
     */
    private EasyPoiExportUtil() {
    }

    /**
     * titleRows and headRows tell easypoi how many leading rows to treat as title and column
     * header. For example, 0 and 1 read a sheet whose first row is the header.
     */
    public static <T> ExcelImportResult<T> importExcel(InputStream is, Integer titleRows, Integer headRows, Class<T> pojoClass) throws Exception {
        ImportParams params = new ImportParams();
        params.setTitleRows(titleRows);
        params.setHeadRows(headRows);
        return ExcelImportUtil.importExcelMore(is, pojoClass, params);
    }

    /**
     * 将数据写成 Excel 文件放入导出目录（系统属性 item.export.dir），返回其 URL；同名文件已存在时文件名加序号。
     * easypoi 会取走所写列表中的行，故传入副本
     */
    public static String getExportUrl(List<?> list, Class<?> pojoClass, String title, String fileName, String fileType) {
        File dir = new File(System.getProperty("item.export.dir", System.getProperty("java.io.tmpdir") + File.separator + "item-export"));
        // Any fileType other than xlsx (compared ignoring case), such as xls, yields the older
        // HSSF format. The extension written is still fileType as given.
        ExportParams params = new ExportParams(title, "sheet1", "xlsx".equalsIgnoreCase(fileType) ? ExcelType.XSSF : ExcelType.HSSF);
        // A null list is exported as an empty list rather than failing.
        try (Workbook workbook = ExcelExportUtil.exportExcel(params, pojoClass, list == null ? new ArrayList<>() : new ArrayList<>(list))) {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, fileName + "." + fileType);
            // createNewFile checks for and creates the file in one step, so an existing name is
            // never reused. If report.xlsx is taken, the loop tries report-1.xlsx, then
            // report-2.xlsx and so on until a create succeeds.
            for (int i = 1; !file.createNewFile(); i++) {
                file = new File(dir, fileName + "-" + i + "." + fileType);
            }
            try (OutputStream os = new FileOutputStream(file)) {
                workbook.write(os);
            }
            // The result is a file: URI. An IOException from any step above reaches the caller as
            // UncheckedIOException.
            return file.toURI().toASCIIString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
