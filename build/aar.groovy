// Maven puts no AAR on a class path: unpack each resolved AAR, copy its classes
// into the output folders and run aapt over the app's and the AARs' resources.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def rDir = new File(target, 'generated-sources/r')
def base = project.basedir

def unzip = { File zip, File dest ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(dest, e.name)
        if (e.directory) { out.mkdirs() } else {
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
    zf.close()
}

def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dest = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    def stamp = new File(dest, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dest.deleteDir(); dest.mkdirs()
        unzip(a.file, dest)
        stamp.text = a.file.path
    }
    def into = a.scope == 'test' ? testClasses : classes
    def jars = []
    def cj = new File(dest, 'classes.jar')
    if (cj.exists()) jars << cj
    def libs = new File(dest, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { jars << it }
    jars.each { unzip(it, into) }
    new File(into, 'META-INF/MANIFEST.MF').delete()
    def res = new File(dest, 'res')
    if (a.scope != 'test' && res.isDirectory() && res.list().length > 0) resDirs << res
    def mf = new File(dest, 'AndroidManifest.xml')
    if (a.scope != 'test' && mf.exists()) {
        def m = (mf.text =~ /package\s*=\s*"([^"]+)"/)
        def pkg = m.find() ? m.group(1) : null
        if (pkg) packages << pkg
    }
}

rDir.mkdirs()
def cmd = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['--extra-packages', (packages.unique() + ['com.telvolia.mcsappframework', 'com.telvolia.mcsnmc']).join(':')]
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-J', rDir.path, '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}
